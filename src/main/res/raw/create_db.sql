CREATE TABLE classrooms (
    class_id INTEGER PRIMARY KEY AUTOINCREMENT,
    classname TEXT NOT NULL DEFAULT '',
    class_teacher_name TEXT DEFAULT '',
    school_name TEXT DEFAULT '',
    school_admin_name TEXT DEFAULT '',
    parinam_format_code INTEGER DEFAULT 0,
    from_date TEXT,
    to_date TEXT,
    active_status INTEGER DEFAULT 0,
    class_order INTEGER DEFAULT 0
);
CREATE TABLE students (
    student_id INTEGER PRIMARY KEY AUTOINCREMENT,
    class_id INTEGER NOT NULL,
    name TEXT NOT NULL DEFAULT '',
    father_name TEXT DEFAULT '',
    mother_name TEXT DEFAULT '',
    caste TEXT DEFAULT '',
    prof_pict TEXT DEFAULT '',
    gender INTEGER DEFAULT 0,
    category INTEGER DEFAULT 0,
    roll INTEGER DEFAULT 0,
    gr INTEGER DEFAULT 0,
    bdt TEXT DEFAULT '',
    join_dt TEXT DEFAULT '',
    address TEXT DEFAULT '',
    contact TEXT DEFAULT '',
    contact2 TEXT DEFAULT '',
    bank_acc TEXT DEFAULT '',
    bank_name TEXT DEFAULT '',
    bank_ifsc TEXT DEFAULT '',
    aadhar TEXT DEFAULT '',
    ration_card TEXT DEFAULT '',
    child_uid TEXT DEFAULT '',
    other1_lbl TEXT DEFAULT '',
    other1 TEXT DEFAULT '',
    other2_lbl TEXT DEFAULT '',
    other2 TEXT DEFAULT '',
    other3_lbl TEXT DEFAULT '',
    other3 TEXT DEFAULT '',
    active_status INTEGER DEFAULT 0,
    starting_attendance INTEGER DEFAULT 0,
    starting_total_days INTEGER DEFAULT 0
);
CREATE TABLE days (
    day_id INTEGER PRIMARY KEY AUTOINCREMENT,
    class_id INTEGER NOT NULL,
    day_date TEXT NOT NULL,
    day_status TEXT NOT NULL DEFAULT 'W',
    day_note TEXT DEFAULT ''
);
CREATE TABLE attendance (
    attn_id INTEGER PRIMARY KEY AUTOINCREMENT,
    day_id INTEGER NOT NULL,
    student_id INTEGER NOT NULL,
    present INTEGER DEFAULT 0,
    attn_status TEXT DEFAULT 'A'
);
CREATE TABLE parinam (
    prn_id INTEGER PRIMARY KEY AUTOINCREMENT,
    student_id INTEGER NOT NULL,
    gu1 INTEGER DEFAULT 0, gu2 INTEGER DEFAULT 0, gu3 INTEGER DEFAULT 0, gu4 INTEGER DEFAULT 0, gu5 INTEGER DEFAULT 0, gu6 INTEGER DEFAULT 0,
    hi1 INTEGER DEFAULT 0, hi2 INTEGER DEFAULT 0, hi3 INTEGER DEFAULT 0, hi4 INTEGER DEFAULT 0, hi5 INTEGER DEFAULT 0, hi6 INTEGER DEFAULT 0,
    en1 INTEGER DEFAULT 0, en2 INTEGER DEFAULT 0, en3 INTEGER DEFAULT 0, en4 INTEGER DEFAULT 0, en5 INTEGER DEFAULT 0, en6 INTEGER DEFAULT 0,
    sa1 INTEGER DEFAULT 0, sa2 INTEGER DEFAULT 0, sa3 INTEGER DEFAULT 0, sa4 INTEGER DEFAULT 0, sa5 INTEGER DEFAULT 0, sa6 INTEGER DEFAULT 0,
    ma1 INTEGER DEFAULT 0, ma2 INTEGER DEFAULT 0, ma3 INTEGER DEFAULT 0, ma4 INTEGER DEFAULT 0, ma5 INTEGER DEFAULT 0, ma6 INTEGER DEFAULT 0,
    sc1 INTEGER DEFAULT 0, sc2 INTEGER DEFAULT 0, sc3 INTEGER DEFAULT 0, sc4 INTEGER DEFAULT 0, sc5 INTEGER DEFAULT 0, sc6 INTEGER DEFAULT 0,
    ss1 INTEGER DEFAULT 0, ss2 INTEGER DEFAULT 0, ss3 INTEGER DEFAULT 0, ss4 INTEGER DEFAULT 0, ss5 INTEGER DEFAULT 0, ss6 INTEGER DEFAULT 0,
    pdev INTEGER DEFAULT 0
);
CREATE INDEX idx_students_class ON students (class_id);
CREATE INDEX idx_days_class_date ON days (class_id, day_date);
CREATE INDEX idx_attendance_day ON attendance (day_id);
CREATE INDEX idx_attendance_student ON attendance (student_id)
