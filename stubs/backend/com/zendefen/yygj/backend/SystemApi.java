/*
 * Replacement of the app's backend server: the system calls. Banners, notices, the activity ad,
 * the version check and the apk it offers, the repayment day list, the web pages under /app/ and
 * the files and pictures under /files/ (uploads, bank logos, card faces, banner and ad images,
 * drawn here as plain PNG gradients).
 */
package com.zendefen.yygj.backend;

import static com.zendefen.yygj.backend.Backend.map;

import com.zendefen.yygj.backend.Backend.Raw;
import com.zendefen.yygj.backend.Backend.Req;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers the system routes with content built in memory. The notices are written once, when
 * register first finds the list empty. The day list joins the days of Plans.window as day-of-month
 * numbers. Versions are compared part by part as numbers, with each non-digit read as 0. The
 * offered package is a zip whose classes.dex holds 200 KB of pseudo-random bytes seeded by the
 * version string's hash, so one version always gets the same classes.dex content. A picture that
 * was not uploaded is drawn on its first request and stored through Backend.putFile, so later
 * requests find it among the kept files.
 */
final class SystemApi {

    static String newestVersion = "1.0";
    static String minSupportedVersion = "1.0";

    /** The notices, newest first: {title, createTime, content}. */
    private static final List<Map<String, Object>> notices = new ArrayList<>();

    private SystemApi() {
    }

    static void register() {
        if (notices.isEmpty()) {
            writeNotices();
        }
        Backend.route("GET", "/api/system/banner/list", false, r -> map("bannerList", banners()));
        Backend.route("GET", "/api/system/message/list", false,
                r -> map("page", r.page(), "list", Backend.page(notices, r.page(), r.size())));
        Backend.route("GET", "/api/system/activity", false, r -> map("id", 1, "name", "新人礼包",
                "imgUrl", Backend.base() + "/files/ad/1.png", "url", Backend.base() + "/app/new_user", "protocal", "goto-web"));
        Backend.route("GET", "/api/system/version", false, SystemApi::version);
        Backend.route("GET", "/api/system/date/day/list", false, r -> {
            StringBuilder days = new StringBuilder();
            for (LocalDate d : Plans.window()) {
                days.append(days.length() == 0 ? "" : ",").append(d.format(Plans.DAY));
            }
            return map("days", days.toString());
        });
        Backend.prefix("/files/", SystemApi::file);
        Backend.prefix("/download/", SystemApi::apk);
        Backend.prefix("/app/", SystemApi::page);
    }

    private static List<Object> banners() {
        String base = Backend.base();
        List<Object> list = new ArrayList<>();
        list.add(map("bannerUrl", base + "/files/banner/1.png", "pageUrl", base + "/app/new_user", "protocal", "goto-web"));
        list.add(map("bannerUrl", base + "/files/banner/2.png", "pageUrl", base + "/app/do_card", "protocal", "goto-web"));
        list.add(map("bannerUrl", base + "/files/banner/3.png", "pageUrl", "", "protocal", "none"));
        return list;
    }

    private static void writeNotices() {
        String[][] texts = {
                {"系统升级公告", "为提升服务质量，平台将于本周日凌晨2:00至4:00进行系统升级，期间还款计划顺延执行，给您带来不便敬请谅解。"},
                {"还款计划使用说明", "设置还款计划前请确认卡片预留额度充足，计划执行期间请勿大额使用该卡，以免影响计划执行。"},
                {"提现到账时间调整", "即日起提现申请提交后将实时处理，节假日照常到账，手续费标准不变。"},
                {"新增支持银行", "平台现已支持浦发银行、兴业银行信用卡添加及还款计划设置。"},
                {"防范电信诈骗提示", "平台工作人员不会以任何理由向您索取短信验证码，请妥善保管您的账户信息。"},
        };
        LocalDate today = Backend.now().toLocalDate();
        for (int i = 0; i < texts.length; i++) {
            notices.add(map("title", texts[i][0], "createTime", Backend.format(today.minusDays(i * 2L).atTime(10, 0)),
                    "content", texts[i][1]));
        }
        for (int week = 18; week >= 1; week--) {
            notices.add(map("title", "平台运营周报（第" + week + "期）", "createTime",
                    Backend.format(today.minusDays(10 + 7L * (18 - week)).atTime(18, 0)),
                    "content", "第" + week + "期运营周报：本周平台运行平稳，还款计划按时执行，感谢您的支持。"));
        }
    }

    // ------------------------------------------------------------------ version and apk

    /** Status -1: below the lowest accepted version (forced); 1: below the newest; 0: up to date. */
    private static Object version(Req r) {
        String current = r.str("versionName");
        int status = compare(current, minSupportedVersion) < 0 ? -1 : compare(current, newestVersion) < 0 ? 1 : 0;
        return map("status", status,
                "title", status == 0 ? "检查更新" : "发现新版本V" + newestVersion,
                "content", status == 0 ? "当前已是最新版本（V" + current + "）"
                        : "V" + newestVersion + "版本已发布，" + (status == -1 ? "当前版本已停止使用，请立即更新。" : "建议您更新到最新版本。"),
                "url", Backend.base() + "/download/yygj-" + newestVersion + ".apk");
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** The newest version's package: a zip of about 200 KB, sent with its Content-Length. */
    private static Object apk(Req r) throws IOException {
        if (!r.path.equals("/download/yygj-" + newestVersion + ".apk")) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(newestVersion.getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            byte[] body = new byte[200 * 1024];
            new Random(newestVersion.hashCode()).nextBytes(body);
            zip.write(body);
        }
        return new Raw(out.toByteArray(), "application/vnd.android.package-archive");
    }

    // ------------------------------------------------------------------ files and pictures

    /** Uploaded files as kept, and the pictures of banks, card faces, banners and the ad. */
    private static Object file(Req r) throws IOException {
        Raw kept = Backend.files.get(r.path);
        if (kept != null) {
            return kept;
        }
        String[] parts = r.path.split("/");   // "", "files", kind, name
        if (parts.length != 4 || !parts[3].endsWith(".png")) {
            return null;
        }
        String name = parts[3].substring(0, parts[3].length() - 4);
        int color = -1;
        for (Account.Bank bank : Account.BANKS) {
            if (bank.code.equals(name)) {
                color = bank.color;
            }
        }
        byte[] png;
        if ("bank".equals(parts[2]) && color >= 0) {
            png = png(64, 64, color, color);
        } else if ("card".equals(parts[2]) && color >= 0) {
            png = png(320, 200, color, darker(color));
        } else if ("banner".equals(parts[2]) && name.matches("[1-3]")) {
            int[] colors = {0x1D8AE7, 0xFF8F00, 0x43A047};
            png = png(375, 150, colors[Integer.parseInt(name) - 1], 0xFFFFFF);
        } else if ("ad".equals(parts[2]) && "1".equals(name)) {
            png = png(300, 400, 0xE53935, 0xFFC107);
        } else {
            return null;
        }
        Backend.putFile(r.path, png, "image/png");
        return Backend.files.get(r.path);
    }

    private static int darker(int rgb) {
        return ((rgb >> 17) & 0x7F) << 16 | ((rgb >> 9) & 0x7F) << 8 | ((rgb >> 1) & 0x7F);
    }

    /** A PNG of w×h pixels shading from one colour on the left to the other on the right. */
    static byte[] png(int w, int h, int from, int to) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                for (int c = 0; c < 3; c++) {
                    int shift = 16 - 8 * c;
                    int a = (from >> shift) & 0xFF, b = (to >> shift) & 0xFF;
                    row[1 + x * 3 + c] = (byte) (a + (b - a) * x / Math.max(1, w - 1));
                }
            }
            for (int y = 0; y < h; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(header);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(data, "IHDR", header.toByteArray());
        chunk(data, "IDAT", pixels.toByteArray());
        chunk(data, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.writeInt(body.length);
        out.write(name);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }

    // ------------------------------------------------------------------ web pages

    private static Object page(Req r) {
        String name = r.path.substring("/app/".length());
        Backend.User u = r.user;
        String body;
        switch (name) {
            case "promotion":
                body = "<p>邀请好友注册并添加信用卡，即可获得推广奖励。</p>"
                        + (u == null ? "" : "<p>您的邀请码：" + u.phone + "</p>")
                        + "<ul><li><a href=\"goto-web:url=/app/help_friends_register\">帮好友注册</a></li>"
                        + "<li><a href=\"goto-web:url=/app/promote_registration\">推广注册</a></li>"
                        + "<li><a href=\"goto-web:url=/app/share_link\">分享链接</a></li>"
                        + "<li><a href=\"goto-web:url=/app/qrcode\">分享二维码</a></li></ul>";
                return html("推广计划", body);
            case "do_card":
                StringBuilder banks = new StringBuilder("<p>以下银行信用卡可在线申请：</p><ul>");
                for (Account.Bank bank : Account.BANKS) {
                    banks.append("<li>").append(bank.name).append("</li>");
                }
                return html("办卡中心", banks.append("</ul>").toString());
            case "register_protocol.html":
                return html("注册协议", "<p>一、用户注册时须提供本人真实有效的手机号码，并对账户密码妥善保管。</p>"
                        + "<p>二、平台按用户设置的计划代为执行还款及消费，相关手续费以提交计划时的页面展示为准。</p>"
                        + "<p>三、用户不得利用平台从事任何违法违规活动。</p>");
            case "my_spread":
                int invited = 0;
                for (Backend.User other : Backend.users.values()) {
                    if (u != null && u.phone.equals(other.superior)) {
                        invited++;
                    }
                }
                return html("我的推广", u == null ? "<p>请先登录</p>"
                        : "<p>您的邀请码：" + u.phone + "</p><p>已邀请好友：" + invited + "人</p>");
            case "wanner_loan":
                return html("我的红包", "<p>暂无可用红包。</p>");
            case "my_discount":
                return html("我的优惠", "<p>暂无可用优惠券。</p>");
            case "new_user":
                return html("新手专区", "<p>1. 完成实名认证</p><p>2. 添加信用卡</p><p>3. 设置还款计划</p>");
            case "help_friends_register":
            case "promote_registration":
            case "share_link":
            case "qrcode":
                return html("邀请好友", u == null ? "<p>请先登录</p>" : "<p>好友注册时填写邀请码：" + u.phone + "</p>");
            default:
                return null;
        }
    }

    private static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
        return new Raw(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
