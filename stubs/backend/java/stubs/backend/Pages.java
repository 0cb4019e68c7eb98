/*
 * Pages: the WebView (hybrid) pages of the stand-in for the doctor app's backend (see
 * BackendServer), for tests and the start command. Each page is small HTML built from the
 * current records and defines window.GLOBAL = {pagedata: {...}}, which the app reads through
 * window.gmdoctor.handleMessage; links use the app's gmdoctor:// deep links.
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import stubs.backend.BackendServer.Req;

import static stubs.backend.Api.enc;
import static stubs.backend.Api.o;
import static stubs.backend.Api.str;

final class Pages {
    private final BackendServer srv;
    private final Api api;
    private final JSONObject db;

    Pages(BackendServer srv, Api api, JSONObject db) { this.srv = srv; this.api = api; this.db = db; }

    /** The page for this request, or null when there is none. */
    String render(Req q) {
        try {
            return page(q);
        } catch (BackendServer.ApiError e) {
            return null;
        }
    }

    private String page(Req q) {
        String[] p = q.path.substring("api/client/".length()).split("/");
        String kind = p[0] + "/" + (p.length > 1 ? p[1] : "");
        if (p[0].equals("pages")) {
            JSONObject pg = db.getJSONObject("pages").getJSONObject(p.length > 1 ? p[1] : "");
            return pg == null ? null : html(pg.getString("title"), o(), "<h2>" + esc(pg.getString("title")) + "</h2>" + paras(pg.getString("body")));
        }
        String id = p.length > 2 ? p[2] : "", sub = p.length > 3 ? p[3] : "";
        switch (kind) {
            case "hybrid/content": return content(api.need("contents", "id", id, ""));
            case "hybrid/diary": return sub.equals("reply_list") ? replyList(api.need("diaries", "diary_id", id, ""), true) : diary(api.need("diaries", "diary_id", id, ""));
            case "hybrid/topic": return sub.equals("reply_list") ? replyList(api.need("topics", "id", id, ""), false) : topic(api.need("topics", "id", id, ""));
            case "hybrid/question": return question(api.need("questions", "question_id", id, ""));
            case "hybrid/answer": return answer(id);
            case "hybrid/doctor": return sub.equals("activity_list") ? activities(api.doctorId(id)) : doctor(api.doctorId(id));
            case "hybrid/activity": return activity(api.need("activities", "id", id, ""));
            case "hybrid/service": return service(api.need("services", "id", id, ""));
            case "hybrid/invitation": return invitation();
            default: return null;
        }
    }

    private String content(JSONObject c) {
        String body = "<h2>" + esc(c.getString("title")) + "</h2><p class=g>" + esc(str(c, "date")) + "</p>" + img(str(c, "image")) + paras(str(c, "body"));
        if ("agreement".equals(c.getString("kind")) && !c.getBooleanValue("accepted"))
            body += "<button id=ok onclick=accept()>我已阅读并同意</button><script>function accept(){var x=new XMLHttpRequest();"
                    + "x.open('POST','/api/client/agreement/" + c.getString("id") + "/accept');x.onload=function(){"
                    + "if(window.gmdoctor&&window.gmdoctor.dismissDialog){window.gmdoctor.dismissDialog(JSON.stringify({id:'" + c.getString("id") + "',accepted:true}));}"
                    + "else{location.reload();}};x.send();}</script>";
        else if ("agreement".equals(c.getString("kind"))) body += "<p class=g>已于 " + esc(str(c, "accepted_at")) + " 同意</p>";
        boolean hide = "agreement".equals(c.getString("kind"));
        String url = srv.baseUrl() + "api/client/hybrid/content/" + c.getString("id");
        return html(c.getString("title"), o("content_id", c.getString("id"), "hide_share", hide,
                "share_data", hide ? null : api.share(c.getString("title"), str(c, "body"), url, str(c, "image"))), body);
    }

    private String diary(JSONObject d) {
        String id = d.getString("diary_id");
        StringBuilder b = new StringBuilder("<h2>" + esc(d.getString("title")) + "</h2><p class=g>" + esc(api.author(d)) + " · " + esc(d.getString("created"))
                + "</p><p>主刀医生：" + esc(d.getString("doctor_name")) + "（" + esc(str(d, "hospital_name")) + "）</p>"
                + "<div class=row><div>术前" + img(d.getString("pre_image")) + "</div><div>术后" + img(d.getString("post_image")) + "</div></div>" + paras(str(d, "content")));
        b.append("<p>").append(d.getIntValue("vote_num")).append(" 人赞过 · <a href='").append(srv.baseUrl()).append("api/client/hybrid/diary/").append(id)
                .append("/reply_list'>").append(d.getJSONArray("comments").size()).append(" 条评论</a></p>");
        return html(d.getString("title"), api.diaryReplyBean(d, null), b.toString());
    }

    private String topic(JSONObject t) {
        StringBuilder b = new StringBuilder("<h2>" + esc(t.getString("title")) + "</h2><p class=g>" + esc(api.author(t)) + " · " + esc(t.getString("date")) + "</p>" + paras(t.getString("content")));
        for (Object u : t.getJSONArray("images")) b.append(img(String.valueOf(u)));
        b.append("<p><a href='").append(srv.baseUrl()).append("api/client/hybrid/topic/").append(t.getString("id")).append("/reply_list'>查看全部评论</a></p>");
        return html(t.getString("title"), topicData(t), b.toString());
    }

    private JSONObject topicData(JSONObject t) {
        String url = srv.baseUrl() + "api/client/hybrid/topic/" + t.getString("id");
        return o("topic_id", t.getString("id"), "diary_id", "", "url", url, "vote_num", String.valueOf(t.getIntValue("vote_num")), "is_voted", t.getBooleanValue("is_voted"),
                "share_data", api.share(t.getString("title"), t.getString("content"), url, t.getJSONArray("images").isEmpty() ? "" : t.getJSONArray("images").getString(0)));
    }

    /** All comments of a diary or topic; replies are grouped under their top-level comment. */
    private String replyList(JSONObject x, boolean isDiary) {
        JSONArray comments = x.getJSONArray("comments");
        String diaryId = isDiary ? x.getString("diary_id") : "", topicId = isDiary ? "" : x.getString("id");
        StringBuilder b = new StringBuilder("<h3>全部评论</h3><div id=list>");
        for (Object o1 : comments) {
            JSONObject c = (JSONObject) o1;
            if (!str(c, "parent_id").isEmpty()) continue;
            b.append("<div class=c id=c").append(c.getString("reply_id")).append(">").append(comment(c, diaryId, topicId, c.getString("reply_id"))).append("<div class=sub>");
            for (Object o2 : comments)
                if (c.getString("reply_id").equals(root(comments, (JSONObject) o2)) && !str((JSONObject) o2, "parent_id").isEmpty())
                    b.append(comment((JSONObject) o2, diaryId, topicId, c.getString("reply_id")));
            b.append("</div></div>");
        }
        b.append("</div>");
        if (comments.isEmpty()) b.append("<p class=g id=empty>暂无评论</p>");
        b.append("<script>function h(s){var d=document.createElement('div');d.textContent=s==null?'':s;return d.innerHTML;}"
                + "function row(c){return '<p><b>'+h(c.user_name)+'</b>'+(c.reply_name?' 回复 '+h(c.reply_name):'')+'：'+h(c.content)+' <span class=g>'+h(c.time)+'</span></p>';}"
                + "window.page={hybridTopicDetail:{renderComment:function(s){var c=typeof s=='string'?JSON.parse(s):s;var e=document.createElement('div');"
                + "e.className='c';e.id='c'+c.reply_id;e.innerHTML=row(c)+'<div class=sub></div>';document.getElementById('list').insertBefore(e,document.getElementById('list').firstChild);"
                + "var m=document.getElementById('empty');if(m)m.remove();},"
                + "renderSubComment:function(pid,s){var c=typeof s=='string'?JSON.parse(s):s;var p=document.getElementById('c'+pid);"
                + "if(!p){this.renderComment(s);return;}p.querySelector('.sub').insertAdjacentHTML('beforeend',row(c));}}};</script>");
        JSONObject data = isDiary ? api.diaryReplyBean(x, null) : topicData(x);
        return html("全部评论", data, b.toString());
    }

    private static String root(JSONArray comments, JSONObject c) {
        String pid = str(c, "parent_id");
        for (int guard = 0; !pid.isEmpty() && guard < 50; guard++) {
            String next = "";
            for (Object o : comments) if (pid.equals(((JSONObject) o).getString("reply_id"))) next = str((JSONObject) o, "parent_id");
            if (next.isEmpty()) return pid;
            pid = next;
        }
        return pid;
    }

    private static String comment(JSONObject c, String diaryId, String topicId, String rootId) {
        String link = "gmdoctor://diary_comment?diary_id=" + diaryId + "&reply_id=" + c.getString("reply_id") + "&reply_name=" + enc(str(c, "user_name"))
                + "&reply_parent_id=" + rootId + "&topic_id=" + topicId;
        return "<p><a href='" + link + "'><b>" + esc(str(c, "user_name")) + "</b>" + (str(c, "reply_name").isEmpty() ? "" : " 回复 " + esc(c.getString("reply_name")))
                + "：" + esc(c.getString("content")) + "</a> <span class=g>" + esc(c.getString("time")) + "</span></p>";
    }

    private String question(JSONObject x) {
        String id = x.getString("question_id");
        StringBuilder b = new StringBuilder("<h2>" + esc(x.getString("title")) + "</h2><p class=g>" + esc(x.getString("user_name")) + " · " + esc(x.getString("time")) + "</p>" + paras(str(x, "content")));
        if (api.answersBy(x).isEmpty()) b.append("<p><a class=btn href='gmdoctor://qa_answer_create?question_id=").append(id).append("'>写回答</a></p>");
        b.append("<h3>").append(x.getJSONArray("answers").size()).append(" 个回答</h3>");
        for (Object o1 : x.getJSONArray("answers")) {
            JSONObject a = (JSONObject) o1;
            b.append("<div class=c><p><b>").append(esc(a.getString("doctor_name"))).append("</b> <span class=g>").append(esc(a.getString("time"))).append("</span></p><p>")
                    .append("<a href='").append(srv.baseUrl()).append("api/client/hybrid/answer/").append(a.getString("answer_id")).append("/detail'>")
                    .append(esc(a.getString("content"))).append("</a></p></div>");
        }
        String url = srv.baseUrl() + "api/client/hybrid/question/" + id + "/detail";
        return html(x.getString("title"), o("question_id", id, "hide_share", false, "share_data", api.share(x.getString("title"), str(x, "content"), url, "")), b.toString());
    }

    private String answer(String answerId) {
        for (JSONObject x : api.objs("questions"))
            for (Object o1 : x.getJSONArray("answers")) {
                JSONObject a = (JSONObject) o1;
                if (!answerId.equals(a.getString("answer_id"))) continue;
                StringBuilder b = new StringBuilder("<p class=g>问题：<a href='" + srv.baseUrl() + "api/client/hybrid/question/" + x.getString("question_id") + "/detail'>"
                        + esc(x.getString("title")) + "</a></p><p><b>" + esc(a.getString("doctor_name")) + "</b> 的回答 <span class=g>" + esc(a.getString("time")) + "</span></p>"
                        + paras(a.getString("content")));
                for (Object u : a.getJSONArray("images")) b.append(img(String.valueOf(u)));
                if (api.answersBy(x).isEmpty()) b.append("<p><a class=btn href='gmdoctor://qa_answer_create?question_id=").append(x.getString("question_id")).append("'>我也来回答</a></p>");
                String url = srv.baseUrl() + "api/client/hybrid/answer/" + answerId + "/detail";
                return html("回答详情", o("answer_id", answerId, "question_id", x.getString("question_id"), "hide_share", false,
                        "share_data", api.share(x.getString("title"), a.getString("content"), url, "")), b.toString());
            }
        throw Api.fail(1404, "");
    }

    private String doctor(String doctorId) {
        JSONObject d = api.find("doctors", "doctor_id", doctorId);
        if (d == null) return null;
        boolean me = doctorId.equals(api.doctorId("my"));
        JSONObject a = api.acc();
        StringBuilder b = new StringBuilder(img(str(d, "portrait")) + "<h2>" + esc(d.getString("doctor_name")) + "</h2>");
        if (me) b.append("<p>").append(esc(str(a, "title"))).append(" · ").append(esc(str(a, "department"))).append(" · ").append(esc(str(a, "hospital_name")))
                .append("</p>").append(paras(str(a, "introduction")));
        b.append("<h3>服务</h3>");
        for (JSONObject s : api.filter("services", s -> doctorId.equals(s.getString("doctor_id"))))
            b.append("<p><a href='").append(srv.baseUrl()).append("api/client/hybrid/service/").append(s.getString("id")).append("'>").append(esc(s.getString("name")))
                    .append("</a> ¥").append(esc(s.getString("selledex_price"))).append("</p>");
        b.append("<h3>案例</h3>");
        for (JSONObject x : api.filter("diaries", x -> doctorId.equals(x.getString("doctor_id"))))
            b.append("<p><a href='gmdoctor://diary_detail?diary_id=").append(x.getString("diary_id")).append("'>").append(esc(x.getString("title"))).append("</a></p>");
        String url = srv.baseUrl() + "api/client/hybrid/doctor/" + doctorId;
        return html(d.getString("doctor_name"), o("doctor_id", doctorId, "hide_share", false, "share_data", api.share(d.getString("doctor_name") + "的主页", str(a, "hospital_name"), url, str(d, "portrait"))), b.toString());
    }

    private String activities(String doctorId) {
        StringBuilder b = new StringBuilder("<h2>我的活动</h2>");
        for (JSONObject x : api.filter("activities", x -> doctorId.equals(x.getString("doctor_id"))))
            b.append("<div class=c><a href='").append(srv.baseUrl()).append("api/client/hybrid/activity/").append(x.getString("id")).append("'><b>")
                    .append(esc(x.getString("title"))).append("</b></a><p class=g>").append(esc(str(x, "time"))).append("</p></div>");
        return html("我的活动", o("hide_share", true), b.toString());
    }

    private String activity(JSONObject x) {
        String url = srv.baseUrl() + "api/client/hybrid/activity/" + x.getString("id");
        return html(x.getString("title"), o("activity_id", x.getString("id"), "hide_share", false, "share_data", api.share(x.getString("title"), str(x, "body"), url, str(x, "image"))),
                "<h2>" + esc(x.getString("title")) + "</h2><p class=g>" + esc(str(x, "time")) + "</p>" + img(str(x, "image")) + paras(str(x, "body")));
    }

    private String service(JSONObject s) {
        StringBuilder b = new StringBuilder(img(s.getString("image")) + "<h2>" + esc(s.getString("name")) + "</h2><p>¥" + esc(s.getString("selledex_price"))
                + " <s class=g>¥" + esc(str(s, "original_price")) + "</s></p>");
        for (Object o1 : s.getJSONArray("items")) {
            JSONObject it = (JSONObject) o1;
            b.append("<p>").append(esc(it.getString("name"))).append("：预付 ¥").append(esc(it.getString("pre_payment_price")))
                    .append("，到院付 ¥").append(esc(it.getString("hospital_payment"))).append("</p>");
        }
        return html(s.getString("name"), o("service_id", s.getString("id"), "hide_share", false, "share_data", api.serviceBean(s).get("share_data")), b.toString());
    }

    private String invitation() {
        JSONObject a = api.acc();
        String code = "DR" + a.getString("doctor_id").replaceAll("[^A-Za-z0-9]", "").toUpperCase();
        String url = srv.baseUrl() + "api/client/hybrid/invitation?code=" + code;
        return html("邀请医生", o("hide_share", false, "share_data", api.share(a.getString("name") + "邀请你加入", "邀请码 " + code, url, str(a, "portrait"))),
                "<h2>邀请同行加入</h2><p>你的邀请码：<b>" + code + "</b></p><p class=g>已邀请 " + api.objs("doctors").size() + " 位医生</p>");
    }

    /** The doctor registration page (api/doctor/register): a form for phone and name that posts back here. */
    String register(Req q) {
        String body = "";
        if (q.method.equals("POST")) {
            try {
                body = "<p>" + esc(api.register(q)) + "</p>";
            } catch (BackendServer.ApiError e) {
                body = "<p class=g>" + esc(e.getMessage()) + "</p>";
            }
        }
        if (!body.startsWith("<p>")) body += "<form method=post><p><input name=phone type=tel placeholder='手机号' value='" + esc(q.param("phone"))
                + "'></p><p><input name=name placeholder='姓名' value='" + esc(q.param("name")) + "'></p><button>注册</button></form>";
        return html("医生注册", o("hide_share", true), "<h2>医生注册</h2>" + body);
    }

    // ---- html helpers ----

    private static String html(String title, JSONObject pagedata, String body) {
        String json = JSON.toJSONString(pagedata, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect).replace("</", "<\\/");
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width,initial-scale=1'><title>" + esc(title)
                + "</title><style>body{font-family:sans-serif;margin:0;padding:12px;color:#333;font-size:15px}.g{color:#999;font-size:13px}img{max-width:100%}"
                + ".row{display:flex;gap:8px}.row div{flex:1}.c{border-bottom:1px solid #eee;padding:6px 0}.sub{margin-left:16px}a{color:#333;text-decoration:none}"
                + ".btn,button{display:inline-block;background:#37c6c0;color:#fff;border:0;border-radius:4px;padding:8px 16px;font-size:15px}</style>"
                + "<script>window.GLOBAL = {pagedata: " + json + "};</script></head><body>" + body + "</body></html>";
    }

    private static String img(String url) { return url == null || url.isEmpty() ? "" : "<img src='" + esc(url) + "'>"; }

    private static String paras(String text) {
        if (text == null || text.isEmpty()) return "";
        StringBuilder b = new StringBuilder();
        for (String line : text.split("\n")) b.append("<p>").append(esc(line)).append("</p>");
        return b.toString();
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

}
