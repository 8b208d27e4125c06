SELECT AVG(reg_boys) AS avgRegBoys, AVG(reg_girls) AS avgRegGirls,
    AVG(boys) AS avgBoys, AVG(girls) AS avgGirls,
    COALESCE(AVG(boys) * 100.0 / AVG(reg_boys), 0) AS pcBoys,
    COALESCE(AVG(girls) * 100.0 / AVG(reg_girls), 0) AS pcGirls,
    COALESCE(AVG(presence) * 100.0 / AVG(registered), 0) AS pcTot
FROM (SELECT d.day_id,
        TOTAL(CASE WHEN s.gender = 0 THEN 1 ELSE 0 END) AS reg_boys,
        TOTAL(CASE WHEN s.gender = 1 THEN 1 ELSE 0 END) AS reg_girls,
        TOTAL(CASE WHEN s.gender = 0 AND a.present = 1 THEN 1 ELSE 0 END) AS boys,
        TOTAL(CASE WHEN s.gender = 1 AND a.present = 1 THEN 1 ELSE 0 END) AS girls,
        COUNT(a.attn_id) AS registered,
        TOTAL(a.present) AS presence
    FROM days d
    INNER JOIN attendance a ON a.day_id = d.day_id
    INNER JOIN students s ON s.student_id = a.student_id
    WHERE d.class_id = %1$d AND d.day_date LIKE '%2$s' AND d.day_status = 'W'
    GROUP BY d.day_id)
