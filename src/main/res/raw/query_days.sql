SELECT d.day_id, d.class_id, d.day_date, d.day_status, d.day_note,
    COALESCE(SUM(a.present), 0) AS presence,
    COUNT(a.attn_id) AS registered
FROM days d
LEFT OUTER JOIN attendance a ON a.day_id = d.day_id
GROUP BY d.day_id
