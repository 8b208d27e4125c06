SELECT p.*, s.class_id, s.name, s.roll, s.gr, s.bdt, s.prof_pict, s.gender, s.category,
    s.active_status, s.starting_attendance,
    (SELECT COALESCE(SUM(a.present), 0) FROM attendance a WHERE a.student_id = s.student_id) AS attn
FROM parinam p
INNER JOIN students s ON s.student_id = p.student_id
