SELECT s.student_id, s.class_id, s.roll, s.name,
    TOTAL(a.present) AS presence,
    COUNT(a.attn_id) AS days,
    CASE WHEN COUNT(a.attn_id) = 0 THEN 0 ELSE ROUND(TOTAL(a.present) * 100.0 / COUNT(a.attn_id)) END AS presence_percentage,
    TOTAL(CASE WHEN a.attn_status = 'P' THEN 1 ELSE 0 END) AS pCount,
    TOTAL(CASE WHEN a.attn_status = 'L' THEN 1 ELSE 0 END) AS lCount,
    TOTAL(CASE WHEN a.attn_status = 'E' THEN 1 ELSE 0 END) AS eCount,
    TOTAL(CASE WHEN a.attn_status = 'B' THEN 1 ELSE 0 END) AS bCount,
    TOTAL(CASE WHEN a.attn_status = 'H' THEN 1 ELSE 0 END) AS hCount,
    TOTAL(CASE WHEN a.attn_status = 'I' THEN 1 ELSE 0 END) AS iCount,
    TOTAL(CASE WHEN a.attn_status = 'C' THEN 1 ELSE 0 END) AS cCount,
    TOTAL(CASE WHEN a.attn_status = 'A' THEN 1 ELSE 0 END) AS aCount
FROM students s
LEFT OUTER JOIN attendance a ON a.student_id = s.student_id
    AND a.day_id IN (SELECT day_id FROM days WHERE class_id = s.class_id AND day_status = 'W' AND day_date LIKE '%1$s')
WHERE s.class_id = %2$d AND s.active_status = %3$d
GROUP BY s.student_id
ORDER BY s.roll, s.name
