SELECT a.attn_id, a.day_id, a.student_id, s.class_id, s.name, s.prof_pict, s.roll, s.gender,
    s.category, a.present, a.attn_status
FROM attendance a
INNER JOIN students s ON s.student_id = a.student_id
