/*
 * Replacement of the app's backend server: the account calls. Text-message codes, sign-up,
 * sign-in, password reset and change, the profile, avatar and file uploads, real-name
 * certification and the bank lookup from a card number's first digits.
 */
package com.zendefen.yygj.backend;

import static com.zendefen.yygj.backend.Backend.fail;
import static com.zendefen.yygj.backend.Backend.map;

import com.zendefen.yygj.backend.Backend.Req;
import com.zendefen.yygj.backend.Backend.User;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Account {

    /** Captcha purposes as the app sends them. */
    static final String REGISTER = "0", RESET = "1", REAL_NAME = "2", ADD_CARD = "3", RECHARGE = "4", WITHDRAW = "5",
            NEW_CARD_RECHARGE = "6";

    /** "phone|type" → the code waiting to be used. */
    static final Map<String, String> pending = new HashMap<>();
    /** "phone|type" → the last code sent, kept after use so that a test can read it. */
    static final Map<String, String> lastSent = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The banks this server knows, by the first digits of their card numbers. */
    static final List<Bank> BANKS = Arrays.asList(
            new Bank("ICBC", "中国工商银行", 0xC7000B, "622202", "625330"),
            new Bank("ABC", "中国农业银行", 0x009A7A, "622848", "622836"),
            new Bank("BOC", "中国银行", 0xA71E32, "601382", "625907"),
            new Bank("CCB", "中国建设银行", 0x0D47A1, "621700", "436742"),
            new Bank("CMB", "招商银行", 0xD32F2F, "622588", "439225"),
            new Bank("BOCOM", "交通银行", 0x1A3E8C, "622260", "521899"),
            new Bank("SPDB", "浦发银行", 0x0D3B66, "622521", "625957"),
            new Bank("CIB", "兴业银行", 0x003A8C, "622909", "625087"));

    static final class Bank {
        final String code;
        final String name;
        final int color;
        final String[] prefixes;

        Bank(String code, String name, int color, String... prefixes) {
            this.code = code;
            this.name = name;
            this.color = color;
            this.prefixes = prefixes;
        }

        String logo() {
            return Backend.base() + "/files/bank/" + code + ".png";
        }

        String background() {
            return Backend.base() + "/files/card/" + code + ".png";
        }
    }

    private Account() {
    }

    static void register() {
        Backend.route("POST", "/api/common/captcha", false, Account::captcha);
        Backend.route("POST", "/api/user/basic/signup", false, Account::signup);
        Backend.route("POST", "/api/user/basic/signin", false, Account::signin);
        Backend.route("PATCH", "/api/user/basic/password/reset", false, Account::resetPassword);
        Backend.route("GET", "/api/user/basic", true, r -> profile(r.user));
        Backend.route("PATCH", "/api/user/basic", true, Account::updateProfile);
        Backend.route("PATCH", "/api/user/basic/password", true, Account::changePassword);
        Backend.route("POST", "/api/user/basic/picture/upload", true, Account::uploadAvatar);
        Backend.route("POST", "/api/common/file/upload", true, Account::uploadFile);
        Backend.route("POST", "/api/user/certification/post", true, Account::certify);
        Backend.route("GET", "/api/system/bank", false, r -> map("bankName", bank(r.str("cardNo")).name));
    }

    // ------------------------------------------------------------------ text-message codes

    private static Object captcha(Req r) {
        String phone = phone(r.str("phone"));
        String type = r.str("type");
        if (REGISTER.equals(type) && Backend.user(phone) != null) {
            throw fail("该手机号已注册");
        }
        if (RESET.equals(type) && Backend.user(phone) == null) {
            throw fail("该手机号尚未注册");
        }
        send(phone, type);
        return null;
    }

    /** Makes a random 6-digit code for this phone and purpose and "sends" it to the console. */
    static void send(String phone, String type) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        pending.put(phone + "|" + type, code);
        lastSent.put(phone + "|" + type, code);
        System.out.println("[backend] text message to " + phone + " (type " + type + "): code " + code);
    }

    /** Checks the code and spends it; a wrong code stays usable until the right one is given. */
    static void useCaptcha(String phone, String type, String code) {
        String expected = pending.get(phone + "|" + type);
        if (expected == null) {
            throw fail("验证码已失效，请重新获取");
        }
        if (!expected.equals(code)) {
            throw fail("验证码错误");
        }
        pending.remove(phone + "|" + type);
    }

    static String phone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        return phone;
    }

    // ------------------------------------------------------------------ sign-up, sign-in, passwords

    private static Object signup(Req r) {
        String phone = phone(r.str("username"));
        String password = r.str("password");
        String promotionCode = r.opt("promotionCode");
        if (Backend.user(phone) != null) {
            throw fail("该手机号已注册");
        }
        if (promotionCode != null && !promotionCode.isEmpty() && Backend.user(promotionCode) == null) {
            throw fail("邀请码无效");
        }
        useCaptcha(phone, REGISTER, r.str("captcha"));
        User u = new User();
        u.phone = phone;
        u.password = password;
        u.nickName = "用户" + phone.substring(7);
        u.superior = promotionCode == null || promotionCode.isEmpty() ? null : promotionCode;
        Backend.users.put(phone, u);
        return map("token", Backend.newSession(u));
    }

    private static Object signin(Req r) {
        User u = Backend.user(r.str("username"));
        if (u == null) {
            throw fail("该手机号尚未注册");
        }
        if (!u.password.equalsIgnoreCase(r.str("password"))) {
            throw fail("用户名或密码错误");
        }
        return map("token", Backend.newSession(u));
    }

    private static Object resetPassword(Req r) {
        User u = Backend.user(r.str("username"));
        String password = r.str("password");
        if (u == null) {
            throw fail("该手机号尚未注册");
        }
        useCaptcha(u.phone, RESET, r.str("captcha"));
        u.password = password;
        Backend.dropSessions(u.phone, null);
        return null;
    }

    private static Object changePassword(Req r) {
        String oldPassword = r.str("oldPassword");
        String newPassword = r.str("newPassword");
        if (!r.user.password.equalsIgnoreCase(oldPassword)) {
            throw fail("原密码错误");
        }
        r.user.password = newPassword;
        Backend.dropSessions(r.user.phone, r.token);
        return null;
    }

    // ------------------------------------------------------------------ profile

    static Map<String, Object> profile(User u) {
        Cards.Card debit = u.debitCard;
        User superior = u.superior == null ? null : Backend.user(u.superior);
        return map("passCertification", u.certified, "nickName", u.nickName, "realName", u.realName,
                "idCardNo", u.idCardNo, "gender", u.gender, "phone", u.phone, "avatarUri", u.avatarUri,
                "cashAsset", u.cashAsset, "cashFreeze", u.cashFreeze, "withdrawFee", u.withdrawFee,
                "bankName", debit == null ? "" : debit.bank.name, "cardNo", debit == null ? "" : debit.cardNo,
                "bankLogo", debit == null ? "" : debit.bank.logo(), "levelName", u.levelName,
                "countCard", Cards.creditCards(u).size(),
                "superiorLevelName", superior == null ? "" : superior.levelName,
                "superiorPhone", superior == null ? "" : superior.phone);
    }

    /** An empty nickName or avatarUri keeps what the user has. */
    private static Object updateProfile(Req r) {
        String nickName = r.opt("nickName");
        String gender = r.opt("gender");
        String avatarUri = r.opt("avatarUri");
        if (gender != null && !gender.isEmpty() && !gender.equals("0") && !gender.equals("1")) {
            throw fail("性别参数不正确");
        }
        if (nickName != null && !nickName.isEmpty()) {
            r.user.nickName = nickName;
        }
        if (gender != null && !gender.isEmpty()) {
            r.user.gender = Integer.parseInt(gender);
        }
        if (avatarUri != null && !avatarUri.isEmpty()) {
            r.user.avatarUri = avatarUri;
        }
        return null;
    }

    // ------------------------------------------------------------------ uploads

    private static Object uploadAvatar(Req r) {
        r.user.avatarUri = store(r, "avatar");
        return map("fileUrl", r.user.avatarUri);
    }

    private static Object uploadFile(Req r) {
        String type = r.str("type");
        return map("fileUrl", store(r, type));
    }

    /** Keeps the uploaded part `file` and gives back the URL that serves it. */
    private static String store(Req r, String kind) {
        Backend.Part part = r.parts.get("file");
        if (part == null || part.bytes.length == 0) {
            throw fail("请选择要上传的文件");
        }
        String name = part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? "image/jpeg" : lower.endsWith(".webp") ? "image/webp" : "application/octet-stream";
        return Backend.putFile("/files/up/" + Backend.nextId() + "/" + kind + "-" + name, part.bytes, type);
    }

    // ------------------------------------------------------------------ certification and banks

    private static Object certify(Req r) {
        User u = r.user;
        if (u.certified) {
            throw fail("您已完成实名认证");
        }
        String realName = r.str("realName");
        String idCardNo = r.str("idCardNo");
        String phone = phone(r.str("phone"));
        if (!idCardNo.matches("\\d{17}[\\dXx]|\\d{15}")) {
            throw fail("身份证号码格式不正确");
        }
        String cardNo = r.str("bankCardNo");
        Bank bank = bank(cardNo);
        String[] photos = {"idCardAUri", "idCardBUri", "idCardHandheldUri", "bankCardAUri"};
        for (String photo : photos) {
            String uri = r.opt(photo);
            if (uri == null || uri.isEmpty()) {
                throw fail("请上传身份证及银行卡照片");
            }
            u.photos.put(photo, uri);
        }
        useCaptcha(phone, REAL_NAME, r.str("captcha"));
        u.certified = true;
        u.realName = realName;
        u.idCardNo = idCardNo.toUpperCase();
        u.debitCard = new Cards.Card(u.phone, false, cardNo, bank, phone);
        return null;
    }

    /** The bank of a card number, from its first digits. */
    static Bank bank(String cardNo) {
        String digits = cardNo.replace(" ", "");
        if (!digits.matches("\\d{15,19}")) {
            throw fail("银行卡号格式不正确");
        }
        for (Bank bank : BANKS) {
            for (String prefix : bank.prefixes) {
                if (digits.startsWith(prefix)) {
                    return bank;
                }
            }
        }
        throw fail("暂不支持该银行的卡片");
    }
}
