// Stand-in for the app's own backend (the server behind data/remote/ApiService.kt), which cannot be
// had: the data of data.json plus what the app records, kept in memory, and the answer to each call.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Store {

    // ---- data.json shapes (field names are the JSON keys) ----
    static class Data {
        Config config; List<User> users; List<Course> courses; List<Enrollment> enrollments; List<Node> content;
        List<Quiz> quizzes; List<FreeVideo> free_videos; List<Comment> comments; List<Subject> practice_subjects;
        List<Chapter> practice_chapters; List<PQ> practice_questions; List<Mentor> mentors; List<Slot> classes;
        List<Dash> dashboard; List<Notif> notifications;
    }
    static class Config { double min_version; String update_url; int practice_quota; }
    static class User { String id, name, phone, email, password, dob, branch, target_year, social, fcm_id, device_name, invited_by; int quota; }
    static class Course { String id, name, pack_name, lms_name, description, thumbnail, web_url, rating, enrolled_students, target_year; int pack_id, lms_id; boolean trial; }
    static class Enrollment { String user_id, course_id, stu_id, enroll_date, start_date, mentor_state, mentor_id, days, time_slot, change_reason; boolean trial; }
    static class Node { int id, lms_id, parent, order_id, liked_count, disliked_count; String main_type, type, name, thumbnail, link, encrypt_link, duration; }
    static class Quiz { String id, name, instructions, file, file_type; int duration; List<QQ> questions; }
    static class QQ { int ques_id, correct_marks; double wrong_marks; String ques_type, ques_text, correct_answer, explanation; List<String> options; }
    static class FreeVideo { String id, name, url, category, thumbnail, desc, taught_by, duration, created_at; }
    static class Comment { String comment_id, video_id, comment_by_id, comment_by_name, comment, reply, replied_by, created_at, modified_at; boolean is_reply, reply_edit, is_edit; }
    static class Subject { int id; String name; }
    static class Chapter { int id, sub_id; String name; }
    static class PQ { int ques_id, category_id; String ques_type, ques_text, right_marks, explanation, wrong_answer; List<Opt> options; }
    static class Opt { String ans_text; boolean is_correct; }
    static class Mentor { String id, name, mentor_pic, description, rating; List<String> busy = new ArrayList<>(); }
    static class Slot { int class_id; String stu_id, name, date, slot, status, teacher, agenda, module_today, add_reading, feedback, your_sug, cur_mod_band, imp_obs; }
    static class Dash { int id; Integer pack_id, video_id; String stu_id, date, text, deadline, quiz_id; boolean is_assigned, is_completed; }
    static class Notif { int notify_id; Integer video_id; String user_id, type, title, body, text, created_at, banner_image; }
    static class Submit { String token, stu_id, quiz_id, time_duration; List<Map<String, String>> answers_array; }

    // ---- what the app records ----
    static class Answer { String answer, time_taken; boolean correct, skipped; }
    static class Report { String id, stu_id, quiz_id, time_duration; Map<Integer, String> answers = new HashMap<>(); }

    final Data d;
    final String base;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random random = new Random();
    final Map<String, String> codes = new HashMap<>();          // phone or e-mail -> last code sent
    final Map<String, String> pendingEmail = new HashMap<>();   // user id -> e-mail waiting for its code
    final Map<String, String> votes = new HashMap<>();          // "stu:video" -> like | dislike
    final Set<String> completed = new HashSet<>();              // "stu:video"
    final Map<String, String> notes = new HashMap<>();          // "stu:video" -> notes
    final Map<String, String> bookmarks = new LinkedHashMap<>(); // "stu:video" -> user id
    final Map<String, String> freeVotes = new HashMap<>();      // "user:video" -> value
    final Map<String, Map<Integer, Answer>> answers = new HashMap<>();   // user -> question -> answer
    final Map<String, Map<Integer, String>> practiceMarks = new HashMap<>(); // user -> bookmarked question -> time taken
    final Map<String, Report> reports = new LinkedHashMap<>();
    int nextUser, nextStu, nextComment, nextReport = 7001, nextClass, nextDash;

    Store(String base, String json) {
        this.base = base;
        Matcher m = Pattern.compile("\\{day([+-]\\d+)}").matcher(json.replace("{base}", base));
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, LocalDate.now().plusDays(Long.parseLong(m.group(1))).toString());
        d = gson.fromJson(m.appendTail(sb).toString(), Data.class);
        nextUser = 1 + d.users.stream().mapToInt(u -> Integer.parseInt(u.id)).max().orElse(100);
        nextStu = Math.max(6001, 1 + d.enrollments.stream().mapToInt(e -> Integer.parseInt(e.stu_id)).max().orElse(0));
        nextComment = 1 + d.comments.stream().mapToInt(c -> Integer.parseInt(c.comment_id)).max().orElse(0);
        nextClass = 1 + d.classes.stream().mapToInt(c -> c.class_id).max().orElse(0);
        nextDash = 1000 + d.dashboard.stream().mapToInt(x -> x.id).max().orElse(0);
    }

    // ---- helpers ----
    static Map<String, Object> env(boolean status, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        m.put("data", data);
        return m;
    }
    static Map<String, Object> fail(String message) { return env(false, message, null); }
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static String g(Map<String, String> f, String k) { String v = f.get(k); return v == null ? "" : v.trim(); }
    static boolean blank(String s) { return s == null || s.isBlank() || s.equals("null"); }
    static int num(String s, int dflt) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return dflt; } }
    static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        for (String s : csv.split(",")) if (num(s, -1) >= 0) out.add(num(s, -1));
        return out;
    }
    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }
    static <T> T find(List<T> list, Predicate<T> p) { return list.stream().filter(p).findFirst().orElse(null); }
    String code(String to) {
        String c = String.format("%04d", random.nextInt(10000));
        codes.put(to, c);
        System.out.println("[server] code for " + to + ": " + c);
        return c;
    }

    User user(String id) { return find(d.users, u -> u.id.equals(id)); }
    Course courseByLms(String lms) { return find(d.courses, c -> String.valueOf(c.lms_id).equals(lms)); }
    Enrollment enrollment(String uid, String cid) { return find(d.enrollments, e -> e.user_id.equals(uid) && e.course_id.equals(cid)); }
    Enrollment student(String stu) { return find(d.enrollments, e -> e.stu_id.equals(stu)); }
    Node node(int id) { return find(d.content, n -> n.id == id); }
    PQ pq(int id) { return find(d.practice_questions, q -> q.ques_id == id); }
    Chapter chapter(int id) { return find(d.practice_chapters, c -> c.id == id); }
    Quiz quiz(String id) { return find(d.quizzes, q -> q.id.equals(id)); }
    FreeVideo freeVideo(String id) { return find(d.free_videos, v -> v.id.equals(id)); }
    Mentor mentor(String id) { return find(d.mentors, m -> m.id.equals(id)); }
    int quota(User u) { return u == null ? d.config.practice_quota : u.quota; }

    /** Answers one form call; null means the path is unknown. */
    Map<String, Object> call(String path, Map<String, String> f) {
        switch (path) {
            case "check-number": return checkNumber(f);
            case "verify-otp": return verifyOtp(f);
            case "login-email": return loginEmail(f);
            case "forget-email": return forgetEmail(f);
            case "check-email": case "update-email": return checkEmail(f, path.equals("update-email"));
            case "verify-emailotp": return verifyEmailOtp(f);
            case "update-phone": return updatePhone(f);
            case "profile/data": return profile(f);
            case "profile/update": case "customize-details": return updateProfile(f, path.equals("customize-details"));
            case "fcm_update": return fcmUpdate(f);
            case "version-check": return versionCheck(f);
            case "practice/getquestion": return getQuestion(f);
            case "practice/savequestion": return saveQuestion(f);
            case "practice/home": return practiceHome(f);
            case "practice/bookmarkquestion": return bookmarkQuestion(f);
            case "practice/bookmarkedlist": return bookmarkedList(f);
            case "practice/bookmarkdelete": return bookmarkDelete(f);
            case "practice/chapter": return chapters(f);
            case "practice/category": return env(true, "Success", d.practice_chapters.stream().map(c -> map("id", c.id, "name", c.name)).collect(Collectors.toList()));
            case "practice/subject": return env(true, "Success", d.practice_subjects);
            case "plans": return plans(f);
            case "plans/content/subjects": return content(f, "content");
            case "plans/mock/subjects": return content(f, "mock");
            case "plans/search": return search(f);
            case "plans/videos/likedislikeupdate": case "plans/videos/complete": case "plans/videos/notesupdate": return videoUpdate(path, f);
            case "bookmark": return bookmark(f);
            case "get-bookmarks": return getBookmarks(f);
            case "plans/dashboard": return dashboard(f);
            case "plans/quiz": return getQuiz(f);
            case "plans/quiz/report": return report(f);
            case "plans/classes": return classes(f);
            case "plans/classes/mentordetails": return mentorDetails(f);
            case "plans/classes/requestmentor": return requestMentor(f);
            case "plans/classes/changementor": return changeMentor(f);
            case "plans/classes/classtimingsavail": case "plans/classes/classtimings": return timings(f, path.endsWith("avail"));
            case "plans/classes/bulkleave": return bulkLeave(f);
            case "plans/classes/mentor_feedback": return mentorFeedback(f);
            case "free-videos": case "free-videos/filter": case "free-videos/suggested": return freeVideos(path, f);
            case "freevideos_likedislike": return freeLike(f);
            case "freevideos_share": return share(f);
            case "videos/addcomment": return addComment(f);
            case "videos/getcomment": return env(true, "Success", d.comments.stream().filter(c -> c.video_id.equals(g(f, "video_id"))).collect(Collectors.toList()));
            case "videos/deletecomment": return deleteComment(f);
            case "getnotifications": return notifications(f);
            default: return null;
        }
    }

    // ---- sign-in and profile ----
    Map<String, Object> userAnswer(String message, User u, boolean created) {
        Map<String, Object> r = env(true, message, map("id", u.id, "name", u.name, "email", u.email, "phone", u.phone,
                "dob", u.dob, "target_year", u.target_year, "is_new_user", created));
        r.put("email", !blank(u.email));
        return r;
    }

    User newUser() {
        User u = new User();
        u.id = String.valueOf(nextUser++);
        u.quota = d.config.practice_quota;
        d.users.add(u);
        return u;
    }

    Map<String, Object> checkNumber(Map<String, String> f) {
        String value = g(f, "value");
        if (value.contains("@") ? !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !value.matches("\\+?\\d{10,13}"))
            return fail("Enter a valid phone number or e-mail");
        code(value);
        return env(true, "OTP sent to " + value, null);
    }

    Map<String, Object> verifyOtp(Map<String, String> f) {
        String value = g(f, "value"), type = g(f, "login_type");
        User u;
        boolean created = false, social = !(type.isEmpty() || type.equals("phone") || type.equals("email"));
        if (!social) {
            String sent = codes.get(value);
            if (value.isEmpty() || sent == null || !sent.equals(g(f, "otp"))) return fail("Wrong OTP");
            codes.remove(value);
            boolean mail = value.contains("@");
            u = find(d.users, x -> value.equalsIgnoreCase(mail ? x.email : x.phone));
            if (u == null) {
                u = newUser();
                created = true;
                if (mail) u.email = value; else u.phone = value;
            }
        } else {
            String key = type + ":" + g(f, "access_token");
            if (blank(g(f, "access_token"))) return fail("Sign-in failed: no access token");
            u = find(d.users, x -> key.equals(x.social));
            if (u == null) {
                u = newUser();
                created = true;
                u.social = key;
            }
        }
        u.device_name = g(f, "device_name");
        if (created) u.invited_by = g(f, "invited_by");
        Map<String, Object> r = userAnswer(created ? "Account created" : "Signed in", u, created);
        if (social && blank(u.phone)) r.put("ask_number", true);
        return r;
    }

    Map<String, Object> loginEmail(Map<String, String> f) {
        User u = find(d.users, x -> g(f, "email").equalsIgnoreCase(x.email));
        if (u == null || u.password == null || !u.password.equals(f.get("password"))) return fail("Wrong e-mail or password");
        return userAnswer("Signed in", u, false);
    }

    Map<String, Object> forgetEmail(Map<String, String> f) {
        User u = find(d.users, x -> g(f, "email").equalsIgnoreCase(x.email));
        if (u == null) return fail("No account uses this e-mail");
        System.out.println("[server] password reset link for " + u.email + ": " + base + "reset/" + UUID.randomUUID());
        return env(true, "A password reset link was sent to " + u.email, null);
    }

    Map<String, Object> checkEmail(Map<String, String> f, boolean direct) {
        User u = user(g(f, "user_id"));
        String mail = g(f, direct ? "email" : "value");
        if (u == null) return fail("Unknown user");
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Enter a valid e-mail");
        if (find(d.users, x -> x != u && mail.equalsIgnoreCase(x.email)) != null) return fail("This e-mail is already in use");
        if (direct) {
            u.email = mail;
            return userAnswer("E-mail updated", u, false);
        }
        pendingEmail.put(u.id, mail);
        code(mail);
        return env(true, "A code was sent to " + mail, null);
    }

    Map<String, Object> verifyEmailOtp(Map<String, String> f) {
        User u = user(g(f, "user_id"));
        String mail = u == null ? null : pendingEmail.get(u.id);
        if (mail == null || !g(f, "otp").equals(codes.get(mail))) return fail("Wrong code");
        codes.remove(mail);
        pendingEmail.remove(u.id);
        u.email = mail;
        return userAnswer("E-mail verified", u, false);
    }

    Map<String, Object> updatePhone(Map<String, String> f) {
        User u = user(g(f, "user_id"));
        String phone = g(f, "phone");
        if (u == null) return fail("Unknown user");
        if (!phone.matches("\\+?\\d{10,13}")) return fail("Enter a valid phone number");
        if (find(d.users, x -> x != u && phone.equals(x.phone)) != null) return fail("This number is already registered");
        u.phone = phone;
        return env(true, "Phone number updated", null);
    }

    Map<String, Object> profile(Map<String, String> f) {
        User u = user(g(f, "user_id"));
        if (u == null) return fail("Unknown user");
        return env(true, "Success", map("email", u.email, "phone", u.phone, "name", u.name, "branch", u.branch, "target_year", u.target_year));
    }

    Map<String, Object> updateProfile(Map<String, String> f, boolean customize) {
        User u = user(g(f, "user_id"));
        String year = g(f, "year");
        if (u == null) return fail("Unknown user");
        if (year.isEmpty() ? customize : !year.matches("\\d{4}")) return fail("Choose a target year");
        if (!year.isEmpty()) u.target_year = year;
        if (!g(f, "branch").isEmpty()) u.branch = g(f, "branch");
        if (customize) return userAnswer("Details saved", u, false);
        if (!g(f, "name").isEmpty()) u.name = g(f, "name");
        return env(true, "Profile updated", "Profile updated");
    }

    Map<String, Object> fcmUpdate(Map<String, String> f) {
        User u = user(g(f, "user_id"));
        if (u == null || g(f, "fcm_id").isEmpty()) return fail("Unknown user or empty id");
        u.fcm_id = g(f, "fcm_id");
        return env(true, "success", null);
    }

    Map<String, Object> versionCheck(Map<String, String> f) {
        double version;
        try { version = Double.parseDouble(g(f, "version")); } catch (NumberFormatException e) { version = 0; }
        if (version < d.config.min_version) return fail(d.config.update_url);
        Map<String, Object> r = env(true, "Up to date", null);
        r.put("quota", String.valueOf(quota(user(g(f, "user_id")))));
        return r;
    }

    // ---- practice questions ----
    Map<Integer, Answer> answersOf(String uid) { return answers.computeIfAbsent(uid, k -> new LinkedHashMap<>()); }
    Map<Integer, String> marksOf(String uid) { return practiceMarks.computeIfAbsent(uid, k -> new LinkedHashMap<>()); }

    Map<String, Object> question(PQ q, String uid, String timeTaken) {
        Answer a = answersOf(uid).get(q.ques_id);
        Chapter c = chapter(q.category_id);
        return map("ques_id", q.ques_id, "is_approved", true, "ques_text", q.ques_text, "ques_type", q.ques_type, "options", q.options,
                "explanation", q.explanation, "wrong_answer", q.wrong_answer, "category_id", q.category_id, "right_marks", q.right_marks,
                "category_name", c == null ? "" : c.name, "right_text", "Correct! +" + q.right_marks + " marks",
                "wrong_text", "Not quite. " + q.wrong_answer, "stu_answer", a == null ? null : a.answer,
                "time_taken", timeTaken != null ? timeTaken : a == null ? null : a.time_taken);
    }

    Map<String, Object> getQuestion(Map<String, String> f) {
        User u = user(g(f, "user_id"));
        if (u == null) return fail("Unknown user");
        if (u.quota <= 0) return fail("Quota Expired");
        PQ q;
        if (num(g(f, "question_id"), 0) > 0) {
            q = pq(num(g(f, "question_id"), 0));
        } else {
            List<Integer> chapters = ids(g(f, "category"));
            Map<Integer, Answer> done = answersOf(u.id);
            q = find(d.practice_questions, x -> (chapters.isEmpty() || chapters.contains(x.category_id)) && !done.containsKey(x.ques_id));
        }
        return q == null ? fail("No questions left in the chosen chapters") : env(true, "Success", question(q, u.id, null));
    }

    Map<String, Object> saveQuestion(Map<String, String> f) {
        User u = user(g(f, "user_id"));
        PQ q = pq(num(g(f, "ques_id"), -1));
        if (u == null || q == null) return fail("Unknown user or question");
        if (u.quota <= 0) return fail("Quota Expired");
        Answer a = new Answer();
        a.answer = g(f, "answer");
        a.time_taken = g(f, "time_taken");
        a.skipped = a.answer.isEmpty() || a.answer.equalsIgnoreCase("Skipped");
        a.correct = !a.skipped && q.options.stream().anyMatch(o -> o.is_correct && o.ans_text.trim().equalsIgnoreCase(a.answer));
        if (answersOf(u.id).put(q.ques_id, a) == null) u.quota--;
        return env(true, a.skipped ? "Skipped" : a.correct ? "Correct answer" : "Wrong answer", question(q, u.id, null));
    }

    Map<String, Object> practiceHome(Map<String, String> f) {
        User u = user(g(f, "user_id"));
        if (u == null) return fail("Unknown user");
        int correct = 0, wrong = 0, skipped = 0;
        float marks = 0;
        Map<Integer, int[]> perChapter = new LinkedHashMap<>(); // chapter -> {right, answered}
        for (Map.Entry<Integer, Answer> e : answersOf(u.id).entrySet()) {
            Answer a = e.getValue();
            PQ q = pq(e.getKey());
            if (a.skipped) { skipped++; continue; }
            int[] c = perChapter.computeIfAbsent(q.category_id, k -> new int[2]);
            c[1]++;
            if (a.correct) { correct++; c[0]++; marks += Float.parseFloat(q.right_marks); } else wrong++;
        }
        List<String> strong = new ArrayList<>(), weak = new ArrayList<>();
        perChapter.forEach((ch, c) -> (c[0] * 10 >= c[1] * 6 ? strong : weak).add(chapter(ch).name));
        return env(true, "Success", map("marks", marks, "total", String.valueOf(correct + wrong + skipped), "correct", correct,
                "wrong", wrong, "skipped", skipped, "bookmark", marksOf(u.id).size(),
                "strong", String.join(", ", strong), "weak", String.join(", ", weak)));
    }

    Map<String, Object> bookmarkQuestion(Map<String, String> f) {
        User u = user(g(f, "user_id"));
        PQ q = pq(num(g(f, "ques_id"), -1));
        if (u == null || q == null) return fail("Unknown user or question");
        marksOf(u.id).put(q.ques_id, g(f, "time_taken"));
        return env(true, "Bookmarked", question(q, u.id, g(f, "time_taken")));
    }

    Map<String, Object> bookmarkedList(Map<String, String> f) {
        User u = user(g(f, "user_id"));
        if (u == null) return fail("Unknown user");
        List<Object> list = new ArrayList<>();
        marksOf(u.id).forEach((id, time) -> list.add(question(pq(id), u.id, time)));
        return env(true, "Success", list);
    }

    Map<String, Object> bookmarkDelete(Map<String, String> f) {
        User u = user(g(f, "user_id"));
        boolean removed = u != null && marksOf(u.id).remove(num(g(f, "id"), -1)) != null;
        return map("status", removed ? "success" : "failure", "message", removed ? "Bookmark removed" : "No such bookmark");
    }

    Map<String, Object> chapters(Map<String, String> f) {
        List<Integer> subjects = ids(g(f, "sub_id"));
        List<Object> list = new ArrayList<>();
        for (Chapter c : d.practice_chapters)
            if (subjects.isEmpty() || subjects.contains(c.sub_id))
                list.add(map("id", c.id, "name", c.name, "sub_id", c.sub_id,
                        "sub_name", find(d.practice_subjects, s -> s.id == c.sub_id).name));
        return env(!list.isEmpty(), list.isEmpty() ? "No chapters for these subjects" : "Chapters: " + list.size(), list);
    }

    // ---- courses and their content ----
    Map<String, Object> plans(Map<String, String> f) {
        User u = user(g(f, "user_id"));
        if (u == null) return fail("Unknown user");
        List<Object> list = new ArrayList<>();
        for (Course c : d.courses) {
            Enrollment e = enrollment(u.id, c.id);
            if (e == null && !c.trial) continue;
            list.add(map("id", c.id, "name", c.name, "pack_id", c.pack_id, "lms_id", c.lms_id, "pack_name", c.pack_name,
                    "lms_name", c.lms_name, "description", c.description, "thumbnail", c.thumbnail, "web_url", c.web_url,
                    "rating", c.rating, "enrolled_students", c.enrolled_students, "target_year", c.target_year, "trial", c.trial,
                    "is_enrolled", e != null && !c.trial, "stu_id", e == null ? null : Integer.valueOf(e.stu_id),
                    "enroll_date", e == null ? null : e.enroll_date, "start_date", e == null ? null : e.start_date, "email", u.email));
        }
        return env(true, "Success", list);
    }

    boolean isTask(Node n) { return n.type.equals("video") || n.type.equals("exercise") || n.type.equals("mock"); }
    boolean done(Node n, String stu) { return n.type.equals("video") ? completed.contains(stu + ":" + n.id) : latestReport(stu, n.link) != null; }
    List<Node> children(int lms, int parent, String mainType) {
        return d.content.stream().filter(n -> n.lms_id == lms && n.parent == parent && (parent != 0 || n.main_type.equals(mainType)))
                .sorted(Comparator.comparingInt((Node n) -> n.order_id).thenComparingInt(n -> n.id)).collect(Collectors.toList());
    }
    int[] tasks(Node n, String stu) { // {done, total} of the tasks under n
        int[] t = new int[2];
        if (isTask(n)) return new int[]{done(n, stu) ? 1 : 0, 1};
        for (Node c : children(n.lms_id, n.id, n.main_type)) { int[] s = tasks(c, stu); t[0] += s[0]; t[1] += s[1]; }
        return t;
    }

    Map<String, Object> item(Node n, String stu) {
        List<String> names = new ArrayList<>(), path = new ArrayList<>(List.of(String.valueOf(n.id)));
        for (Node p = node(n.parent); p != null; p = node(p.parent)) { names.add(0, p.name); path.add(0, String.valueOf(p.id)); }
        String key = stu + ":" + n.id, vote = votes.get(key);
        int[] t = tasks(n, stu);
        long likes = votes.entrySet().stream().filter(e -> e.getKey().endsWith(":" + n.id) && e.getValue().equals("like")).count();
        long dislikes = votes.entrySet().stream().filter(e -> e.getKey().endsWith(":" + n.id) && e.getValue().equals("dislike")).count();
        return map("id", n.id, "lms_id", n.lms_id, "sub_id", stu, "name", n.name, "type", n.type, "main_type", n.main_type,
                "thumbnail", n.thumbnail, "link", n.link, "encrypt_link", n.encrypt_link, "duration", n.duration == null ? "0" : n.duration,
                "order_id", n.order_id, "completed_tasks", t[0], "total_tasks", t[1],
                "is_completed", t[1] > 0 && t[0] == t[1] ? "Completed" : "Pending",
                "like_dislike", vote == null ? null : vote.equals("like"), "liked_count", n.liked_count + likes,
                "disliked_count", n.disliked_count + dislikes, "notes", notes.get(key), "bookmarked", bookmarks.containsKey(key),
                "report_id", n.type.equals("exercise") ? latestReport(stu, n.link) : null, "feedback", null,
                "path_names", String.join(", ", names), "ids", String.join(",", path));
    }

    /** Answers plans/content/subjects/ and plans/mock/subjects/: the children of the last id of `id`, top level when empty. */
    Map<String, Object> content(Map<String, String> f, String mainType) {
        Course c = courseByLms(g(f, "lms_id"));
        if (c == null) return fail("Unknown course");
        String stu = g(f, "stu_id");
        Enrollment e = student(stu);
        if (e == null && c.trial && blank(stu) && mainType.equals("content")) {
            User u = user(g(f, "user_id"));
            if (u == null) return fail("Unknown user");
            e = enrollment(u.id, c.id);
            if (e == null) {
                e = new Enrollment();
                e.user_id = u.id; e.course_id = c.id; e.trial = true; e.stu_id = String.valueOf(nextStu++);
                e.enroll_date = e.start_date = LocalDate.now().toString();
                d.enrollments.add(e);
            }
            stu = e.stu_id;
        }
        if ((e == null && !c.trial) || (e != null && !e.course_id.equals(c.id))) return fail("Not enrolled in this course");
        List<Integer> path = ids(g(f, "id"));
        final String s = stu;
        List<Object> list = children(c.lms_id, path.isEmpty() ? 0 : path.get(path.size() - 1), mainType).stream()
                .map(n -> item(n, s)).collect(Collectors.toList());
        Map<String, Object> r = env(!list.isEmpty(), list.isEmpty() ? "No content" : "Success", list);
        if (c.trial) r.put("stu_id", stu);
        return r;
    }

    Map<String, Object> search(Map<String, String> f) {
        Course c = courseByLms(g(f, "lms_id"));
        String text = g(f, "text").toLowerCase(Locale.ROOT);
        Enrollment e = student(g(f, "stu_id"));
        if (c == null || (!c.trial && (e == null || !e.course_id.equals(c.id)))) return fail("Not enrolled in this course");
        List<Object> list = text.isEmpty() ? List.of() : d.content.stream()
                .filter(n -> n.lms_id == c.lms_id && n.name.toLowerCase(Locale.ROOT).contains(text))
                .map(n -> item(n, g(f, "stu_id"))).collect(Collectors.toList());
        return env(true, "Results: " + list.size(), list);
    }

    Map<String, Object> videoUpdate(String path, Map<String, String> f) {
        Node n = node(num(g(f, "video_id"), -1));
        String key = g(f, "stu_id") + ":" + g(f, "video_id"), value = g(f, "value");
        if (n == null || !n.type.equals("video") || student(g(f, "stu_id")) == null) return fail("Unknown video or student");
        if (path.endsWith("notesupdate")) notes.put(key, f.getOrDefault("notes", ""));
        else if (path.endsWith("complete")) { if (value.equals("0") || value.equals("false")) completed.remove(key); else completed.add(key); }
        else if (value.equals("like") || value.equals("dislike")) votes.put(key, value);
        else return fail("Value must be like or dislike");
        return env(true, "Updated", "Updated");
    }

    Map<String, Object> bookmark(Map<String, String> f) {
        Node n = node(num(g(f, "video_id"), -1));
        if (n == null || user(g(f, "user_id")) == null) return fail("Unknown item or user");
        String key = g(f, "stu_id") + ":" + n.id;
        boolean on = f.containsKey("is_bookmarked") ? Boolean.parseBoolean(g(f, "is_bookmarked")) : !bookmarks.containsKey(key);
        if (on) bookmarks.put(key, g(f, "user_id")); else bookmarks.remove(key);
        return env(true, on ? "Bookmarked" : "Bookmark removed", on ? "Bookmarked" : "Bookmark removed");
    }

    Map<String, Object> getBookmarks(Map<String, String> f) {
        List<Object> list = new ArrayList<>();
        bookmarks.forEach((key, uid) -> {
            if (uid.equals(g(f, "user_id"))) list.add(item(node(Integer.parseInt(key.substring(key.indexOf(':') + 1))), key.substring(0, key.indexOf(':'))));
        });
        return env(true, "Success", list);
    }

    Map<String, Object> dashboard(Map<String, String> f) {
        String stu = g(f, "stu_id");
        List<Object> list = new ArrayList<>();
        for (Dash x : d.dashboard) {
            if (x.stu_id != null ? !x.stu_id.equals(stu) : !String.valueOf(x.pack_id).equals(g(f, "pack_id"))) continue;
            boolean isDone = x.quiz_id != null ? latestReport(stu, x.quiz_id) != null
                    : x.video_id != null ? completed.contains(stu + ":" + x.video_id) : x.is_completed;
            list.add(map("id", x.id, "date", x.date, "text", x.text, "is_assigned", x.is_assigned, "deadline", x.deadline, "is_completed", isDone));
        }
        return env(true, "Success", list);
    }

    void event(Enrollment e, String text) {
        Dash x = new Dash();
        x.id = nextDash++; x.stu_id = e.stu_id; x.date = LocalDate.now().toString(); x.text = text; x.deadline = ""; x.is_completed = true;
        d.dashboard.add(x);
    }

    // ---- quizzes ----
    String latestReport(String stu, String quizId) {
        String id = null;
        for (Report r : reports.values()) if (r.stu_id.equals(stu) && r.quiz_id.equals(quizId)) id = r.id;
        return id;
    }

    Map<String, Object> getQuiz(Map<String, String> f) {
        Quiz q = quiz(g(f, "quiz_id"));
        if (q == null) return fail("Unknown quiz");
        List<Object> questions = new ArrayList<>();
        for (int i = 0; i < q.questions.size(); i++) {
            QQ x = q.questions.get(i);
            questions.add(map("ques_id", x.ques_id, "is_inst", 0, "ques_text", x.ques_text, "ques_type", x.ques_type, "options", x.options,
                    "correct_answer", x.correct_answer, "correct_marks", x.correct_marks, "wrong_marks", x.wrong_marks,
                    "question_number", i + 1, "ques_order", i + 1));
        }
        return env(true, "Success", map("name", q.name, "total_questions", q.questions.size(), "file", q.file,
                "file_type", q.file_type, "duration", q.duration, "instructions", q.instructions, "questions", questions));
    }

    /** Answers plans/quiz/submit/ (a JSON body in TestSubmited's shape). */
    Map<String, Object> submit(Submit s) {
        Quiz q = quiz(s.quiz_id);
        if (q == null || student(s.stu_id) == null) return fail("Unknown quiz or student");
        Report r = new Report();
        r.id = String.valueOf(nextReport++); r.stu_id = s.stu_id; r.quiz_id = q.id; r.time_duration = s.time_duration;
        if (s.answers_array != null) for (Map<String, String> a : s.answers_array) r.answers.put(num(a.get("ques_id"), -1), a.get("answer"));
        reports.put(r.id, r);
        Map<String, Object> out = env(true, "Quiz submitted", r.id);
        out.put("report_id", r.id);
        return out;
    }

    static boolean right(QQ x, String answer) {
        String a = answer.trim();
        int i = a.length() == 1 ? "ABCD".indexOf(Character.toUpperCase(a.charAt(0))) : -1;
        if (i < 0 && a.matches("[1-4]")) i = Integer.parseInt(a) - 1;
        return a.equalsIgnoreCase(x.correct_answer) || (i >= 0 && i < x.options.size() && x.options.get(i).equals(x.correct_answer));
    }

    Map<String, Object> report(Map<String, String> f) {
        Report r = reports.get(g(f, "report_id"));
        if (r == null || !r.stu_id.equals(g(f, "stu_id"))) return fail("Report not found");
        Quiz q = quiz(r.quiz_id);
        int attempt = 0, rightCount = 0, max = 0;
        double score = 0;
        List<Object> details = new ArrayList<>();
        for (int i = 0; i < q.questions.size(); i++) {
            QQ x = q.questions.get(i);
            String a = r.answers.get(x.ques_id);
            boolean tried = !blank(a), ok = tried && right(x, a);
            double marks = ok ? x.correct_marks : tried ? -x.wrong_marks : 0;
            attempt += tried ? 1 : 0; rightCount += ok ? 1 : 0; max += x.correct_marks; score += marks;
            details.add(map("question_id", x.ques_id, "question_number", i + 1, "question", x.ques_text, "question_type", x.ques_type,
                    "correct_ans", x.correct_answer, "stu_answer", tried ? a : null, "correct", tried ? ok : null,
                    "marks", marks == Math.rint(marks) ? String.valueOf((long) marks) : String.valueOf(marks),
                    "answer_exp", x.explanation, "document", ""));
        }
        return env(true, "Success", map("name", q.name, "total_marks", max, "correct_marks", (int) Math.round(score),
                "total_questions", q.questions.size(), "question_count", q.questions.size(), "total_attempt", attempt,
                "total_correct", rightCount, "total_wrong", attempt - rightCount, "time_duration", r.time_duration, "view_details", details));
    }

    // ---- classes and mentor ----
    static List<String> days(String csv) { // "Mon,Wednesday" -> [Mon, Wed]
        List<String> out = new ArrayList<>();
        for (String s : csv.split(",")) for (DayOfWeek w : DayOfWeek.values()) {
            String shortName = w.getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
            if (s.trim().length() >= 3 && shortName.equalsIgnoreCase(s.trim().substring(0, 3)) && !out.contains(shortName)) out.add(shortName);
        }
        return out;
    }
    static LocalDate date(String s) {
        for (String p : new String[]{"yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy"})
            try { return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern(p)); } catch (Exception ignored) { }
        return null;
    }
    List<Slot> slots(String stu) {
        return d.classes.stream().filter(s -> s.stu_id.equals(stu)).sorted(Comparator.comparing((Slot s) -> s.date)).collect(Collectors.toList());
    }

    Map<String, Object> classes(Map<String, String> f) {
        Enrollment e = student(g(f, "stu_id"));
        if (e == null) return fail("Unknown student");
        Map<String, Object> r = env(true, "Success", slots(e.stu_id));
        Mentor m = "assigned".equals(e.mentor_state) ? mentor(e.mentor_id) : null;
        if (m != null) r.put("teacher_details", map("id", m.id, "name", m.name, "mentor_pic", m.mentor_pic, "description", m.description, "rating", m.rating));
        else if ("requested".equals(e.mentor_state)) r.put("teacher_details", map("id", null));
        return r;
    }

    Map<String, Object> mentorDetails(Map<String, String> f) {
        Mentor m = mentor(g(f, "teacher_id"));
        return m == null ? fail("Unknown mentor") : env(true, m.name, m.description);
    }

    Map<String, Object> requestMentor(Map<String, String> f) {
        Enrollment e = student(g(f, "stu_id"));
        List<String> dd = days(g(f, "days"));
        LocalDate start = date(g(f, "start_date"));
        String slot = g(f, "time_slot").toUpperCase(Locale.ROOT);
        if (e == null) return fail("Unknown student");
        if ("assigned".equals(e.mentor_state)) return fail("A mentor is already assigned");
        if (dd.isEmpty() || start == null || slot.isEmpty()) return fail("Choose a start date, days and a time slot");
        e.mentor_state = "requested"; e.days = String.join(",", dd); e.time_slot = slot;
        d.classes.removeIf(s -> s.stu_id.equals(e.stu_id) && s.status.equals("requested"));
        for (LocalDate day = start; slots(e.stu_id).stream().filter(s -> s.status.equals("requested")).count() < 4; day = day.plusDays(1)) {
            if (!dd.contains(day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH))) continue;
            Slot s = new Slot();
            s.class_id = nextClass++; s.stu_id = e.stu_id; s.date = day.toString(); s.slot = slot; s.status = "requested";
            s.name = "Class on " + day; s.teacher = s.agenda = s.module_today = s.add_reading = s.feedback = s.your_sug = s.cur_mod_band = s.imp_obs = "";
            d.classes.add(s);
        }
        event(e, "Mentor requested for " + String.join(", ", dd) + " at " + slot + " from " + start);
        return env(true, "Mentor requested", "Mentor requested");
    }

    Map<String, Object> changeMentor(Map<String, String> f) {
        Enrollment e = student(g(f, "stu_id"));
        if (e == null) return fail("Unknown student");
        if (g(f, "reason").isEmpty()) return fail("Tell us why you want a new mentor");
        e.mentor_state = "requested"; e.mentor_id = null; e.change_reason = g(f, "reason");
        event(e, "Mentor change requested: " + e.change_reason);
        return env(true, "Mentor change requested", "Mentor change requested");
    }

    /** The asked days on which the student's mentor already teaches at that time. */
    List<String> taken(Enrollment e, List<String> dd, String slot) {
        Set<String> busy = new HashSet<>();
        Mentor m = "assigned".equals(e.mentor_state) ? mentor(e.mentor_id) : null;
        if (m == null) return List.of();
        busy.addAll(m.busy);
        for (Enrollment o : d.enrollments)
            if (o != e && m.id.equals(o.mentor_id) && "assigned".equals(o.mentor_state)) for (String day : days(o.days)) busy.add(day + " " + o.time_slot);
        return dd.stream().filter(day -> busy.contains(day + " " + slot)).collect(Collectors.toList());
    }

    Map<String, Object> timings(Map<String, String> f, boolean onlyAsk) {
        Enrollment e = student(g(f, "stu_id"));
        List<String> dd = days(g(f, "days"));
        String slot = g(f, "time_slot").toUpperCase(Locale.ROOT);
        if (e == null) return fail("Unknown student");
        if (dd.isEmpty() || slot.isEmpty()) return fail("Choose days and a time slot");
        List<String> taken = taken(e, dd, slot);
        String asked = String.join(", ", dd) + " at " + slot;
        String answer = taken.isEmpty() ? asked + " is available." : asked + " is not available on " + String.join(", ", taken) + ".";
        if (onlyAsk) return env(true, answer + (taken.isEmpty() ? " Change your classes to it?" : ""), answer);
        if (!taken.isEmpty()) return fail(answer);
        e.days = String.join(",", dd); e.time_slot = slot;
        String today = LocalDate.now().toString();
        for (Slot s : slots(e.stu_id)) if (s.date.compareTo(today) >= 0 && !s.status.equals("leave") && !s.status.equals("completed")) s.slot = slot;
        event(e, "Class timing changed to " + asked);
        return env(true, "Class timing changed to " + asked, "Class timing changed");
    }

    Map<String, Object> bulkLeave(Map<String, String> f) {
        Enrollment e = student(g(f, "stu_id"));
        LocalDate from = date(g(f, "start_date")), to = date(g(f, "end_date"));
        if (e == null) return fail("Unknown student");
        if (from == null || to == null || to.isBefore(from)) return fail("Choose a valid date range");
        int n = 0;
        for (Slot s : slots(e.stu_id))
            if (!s.status.equals("completed") && s.date.compareTo(from.toString()) >= 0 && s.date.compareTo(to.toString()) <= 0) { s.status = "leave"; n++; }
        event(e, "Leave from " + from + " to " + to + " (classes on leave: " + n + ")");
        return env(true, "Leave recorded, classes on leave: " + n, "Leave recorded");
    }

    Map<String, Object> mentorFeedback(Map<String, String> f) {
        Enrollment e = student(g(f, "stu_id"));
        if (e == null || g(f, "feedback").isEmpty()) return fail("Unknown student or empty feedback");
        slots(e.stu_id).stream().filter(s -> s.status.equals("completed")).reduce((a, b) -> b).ifPresent(s -> s.your_sug = g(f, "feedback"));
        event(e, "Feedback sent to your mentor: " + g(f, "feedback"));
        return env(true, "Thanks for the feedback", "Feedback saved");
    }

    // ---- free videos and comments ----
    Map<String, Object> freeVideos(String path, Map<String, String> f) {
        boolean all = path.equals("free-videos");
        int count = num(g(f, path.endsWith("suggested") ? "vid_id" : "count"), 10), last = all ? num(g(f, "vid_id"), 0) : 0;
        List<FreeVideo> list = d.free_videos.stream()
                .filter(v -> all ? last <= 0 || Integer.parseInt(v.id) < last : v.category.equalsIgnoreCase(g(f, "category")))
                .sorted(Comparator.comparingInt((FreeVideo v) -> Integer.parseInt(v.id)).reversed())
                .limit(Math.max(count, 0)).collect(Collectors.toList());
        return env(!list.isEmpty(), list.isEmpty() ? "No more videos" : "Success", list);
    }

    Map<String, Object> freeLike(Map<String, String> f) {
        if (freeVideo(g(f, "video_id")) == null || user(g(f, "user_id")) == null) return fail("Unknown video or user");
        freeVotes.put(g(f, "user_id") + ":" + g(f, "video_id"), g(f, "value"));
        return env(true, "Updated", "Updated");
    }

    Map<String, Object> share(Map<String, String> f) {
        FreeVideo v = freeVideo(g(f, "video_id"));
        if (v == null) return fail("Unknown video");
        return env(true, base + "share/free-video/" + v.id + "?u=" + g(f, "user_id"), null);
    }

    Map<String, Object> addComment(Map<String, String> f) {
        User u = user(g(f, "user_id"));
        String text = g(f, "comment"), edit = g(f, "edit_id");
        if (u == null || text.isEmpty()) return fail("Unknown user or empty comment");
        Comment c;
        if (!blank(edit)) {
            c = find(d.comments, x -> x.comment_id.equals(edit) && x.video_id.equals(g(f, "video_id")));
            if (c == null || !c.comment_by_id.equals(u.id)) return fail("You can only edit your own comments");
            c.is_edit = true;
        } else {
            c = new Comment();
            c.comment_id = String.valueOf(nextComment++); c.video_id = g(f, "video_id"); c.comment_by_id = u.id;
            c.comment_by_name = u.name; c.created_at = now();
            d.comments.add(c);
        }
        c.comment = text;
        c.modified_at = now();
        Map<String, Object> r = env(true, c.is_edit ? "Comment updated" : "Comment added", c.comment_id);
        r.put("comment_id", c.comment_id);
        r.put("created_at", c.created_at);
        r.put("modified_at", c.modified_at);
        return r;
    }

    Map<String, Object> deleteComment(Map<String, String> f) {
        boolean removed = d.comments.removeIf(c -> c.comment_id.equals(g(f, "comment_id")) && c.comment_by_id.equals(g(f, "user_id")));
        return removed ? env(true, "Comment deleted", "Comment deleted") : fail("No such comment of yours");
    }

    // ---- notifications ----
    /** The notification as getnotifications/ lists it for this user, or null when it is not theirs. */
    Map<String, Object> notification(Notif n, User u) {
        if (n.user_id != null && !n.user_id.equals(u.id)) return null;
        Map<String, Object> m = map("notify_id", n.notify_id, "user_id", Integer.valueOf(u.id), "title", n.title, "body", n.body,
                "text", n.text, "type", n.type, "created_at", n.created_at, "modified_at", n.created_at, "banner_image", n.banner_image, "is_seen", false);
        if ("free_comment".equals(n.type)) {
            FreeVideo v = freeVideo(String.valueOf(n.video_id));
            m.putAll(map("video_id", n.video_id, "video_name", v.name, "video_duration", num(v.duration, 0), "video_thumbnail", v.thumbnail,
                    "video_link", v.url, "video_desc", v.desc));
        } else if ("paid_comment".equals(n.type)) {
            Node v = node(n.video_id);
            Course c = courseByLms(String.valueOf(v.lms_id));
            Enrollment e = enrollment(u.id, c.id);
            if (e == null) return null;
            String key = e.stu_id + ":" + v.id;
            m.putAll(map("video_id", v.id, "lms_id", v.lms_id, "video_name", v.name, "thumbnail", v.thumbnail, "is_bookmarked", bookmarks.containsKey(key),
                    "video_link", v.link, "video_notes", notes.getOrDefault(key, ""), "is_completed", completed.contains(key) ? "Completed" : "Pending",
                    "video_duration", num(v.duration, 0), "encrypted_link", v.encrypt_link, "stu_id", e.stu_id));
        }
        return m;
    }

    Map<String, Object> notifications(Map<String, String> f) {
        User u = user(g(f, "user_id"));
        if (u == null) return fail("Unknown user");
        List<Object> list = new ArrayList<>();
        for (Notif n : d.notifications) { Map<String, Object> m = notification(n, u); if (m != null) list.add(m); }
        return env(true, "Success", list);
    }

    /** The FCM data message this backend would push for a notification (all values are strings, "payload" is JSON). */
    Map<String, String> fcmData(String userId, int notifyId) {
        User u = user(userId);
        Notif n = find(d.notifications, x -> x.notify_id == notifyId);
        Map<String, Object> m = u == null || n == null ? null : notification(n, u);
        if (m == null) return null;
        Map<String, Object> payload = new LinkedHashMap<>();
        for (String k : List.of("video_id", "lms_id", "video_name", "video_desc", "video_link", "video_duration", "video_notes",
                "is_bookmarked", "encrypted_link", "stu_id")) if (m.containsKey(k)) payload.put(k, m.remove(k));
        if (m.containsKey("video_thumbnail") || m.containsKey("thumbnail"))
            payload.put("video_thumbnail", m.containsKey("thumbnail") ? m.remove("thumbnail") : m.remove("video_thumbnail"));
        if (m.containsKey("is_completed")) payload.put("is_completed", "Completed".equals(m.remove("is_completed")));
        Map<String, String> out = new LinkedHashMap<>();
        m.forEach((k, v) -> { if (v != null && !k.equals("is_seen")) out.put(k, String.valueOf(v)); });
        out.put("payload", gson.toJson(payload));
        return out;
    }
}
