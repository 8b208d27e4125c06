SELECT TOTAL(CASE WHEN day_status = 'W' THEN 1 ELSE 0 END) AS working_days,
    TOTAL(CASE WHEN day_status = 'S' THEN 1 ELSE 0 END) AS sundays,
    TOTAL(CASE WHEN day_status NOT IN ('W', 'S') THEN 1 ELSE 0 END) AS holidays
FROM days
WHERE class_id = %1$d AND day_date LIKE '%2$s'
