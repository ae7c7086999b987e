package com.velsania.yuwan.server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Retrofit API: the app token ("login"), phone sign-in ("newLogin"), sign-up ("register") and the
 * two codes sign-up needs: a captcha image ("getImg") and an SMS code ("generateVerifyCode").
 * Issued codes are printed to stdout, since no SMS is sent.
 */
final class AppAuthApi {
    private static final Random RANDOM = new Random();

    /** 5x7 digit glyphs, one row per string, so no font is needed to draw the captcha. */
    private static final String[][] DIGITS = {
            {"01110", "10001", "10011", "10101", "11001", "10001", "01110"},
            {"00100", "01100", "00100", "00100", "00100", "00100", "01110"},
            {"01110", "10001", "00001", "00010", "00100", "01000", "11111"},
            {"11111", "00010", "00100", "00010", "00001", "10001", "01110"},
            {"00010", "00110", "01010", "10010", "11111", "00010", "00010"},
            {"11111", "10000", "11110", "00001", "00001", "10001", "01110"},
            {"00110", "01000", "10000", "11110", "10001", "10001", "01110"},
            {"11111", "00001", "00010", "00100", "01000", "01000", "01000"},
            {"01110", "10001", "10001", "01110", "10001", "10001", "01110"},
            {"01110", "10001", "10001", "01111", "00001", "00010", "01100"}};

    private AppAuthApi() {
    }

    static void register(ApiServer s) {
        Store store = s.store;

        s.nw("login", req -> Json.nwOk(one("token", store.newAppToken())));

        Nw.serve(s, "getImg", req -> {
            String phone = req.get("telephone");
            if (phone == null || phone.isEmpty()) return Json.nwFail(10003, "请输入手机号");
            String code = digits(4);
            store.issueCaptcha(phone, code);
            return Json.nwOk(one("img", Base64.getEncoder().encodeToString(captchaPng(code))));
        });

        Nw.serve(s, "generateVerifyCode", req -> {
            String phone = req.get("telephone");
            String typed = req.get("cerificationCode", "").trim();
            String code = store.captchas.remove(phone);
            if (code == null || !code.equalsIgnoreCase(typed)) return Json.nwFail(10003, "图形验证码错误");
            store.issueSmsCode(phone, digits(6));
            return Json.nwOk(null);
        });

        Nw.serve(s, "register", req -> {
            String phone = req.get("telephone", "");
            String password = req.get("password", "");
            if (!phone.matches("1\\d{10}")) return Json.nwFail(10003, "手机号格式不正确");
            if (password.isEmpty()) return Json.nwFail(10003, "请输入密码");
            if (store.userByPhone(phone) != null) return Json.nwFail(10003, "该手机号已注册");
            if (!store.checkSmsCode(phone, req.get("verifyCode", ""))) return Json.nwFail(10003, "验证码错误");
            Store.User u = new Store.User();
            u.id = store.nextId();
            u.telephone = phone;
            u.password = password;
            u.nick = "用户" + phone.substring(phone.length() - 4);
            store.users.put(u.id, u);
            int coins = Nw.num(Nw.object(store, "nwConfig"), "registerCoins");
            u.balance = coins;
            store.addFlow(u, "REGISTER_SEND_YUWAN", coins);
            Store.User inviter = store.userById(req.get("inviterId"));
            if (inviter != null && inviter != u) {
                int bonus = Nw.num(Nw.object(store, "nwConfig"), "inviteCoins");
                inviter.balance += bonus;
                store.addFlow(inviter, "INVITE_REGISTER_SEND_YUWAN", bonus);
            }
            return Json.nwOk(one("accessToken", store.newSession(u)));
        });

        Nw.serve(s, "newLogin", req -> {
            Store.User u = store.userByPhone(req.get("telephone", ""));
            if (u == null) return Json.nwFail(10003, "该手机号未注册");
            if (u.password == null || !u.password.equals(req.get("password"))) return Json.nwFail(10003, "密码错误");
            return Json.nwOk(one("accessToken", store.newSession(u)));
        });
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    /** A 100x40 PNG with the digits drawn 3x scaled over a few noise lines. */
    static byte[] captchaPng(String code) throws Exception {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 40);
        g.setStroke(new BasicStroke(1f));
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(150 + RANDOM.nextInt(80), 150 + RANDOM.nextInt(80), 150 + RANDOM.nextInt(80)));
            g.drawLine(RANDOM.nextInt(100), RANDOM.nextInt(40), RANDOM.nextInt(100), RANDOM.nextInt(40));
        }
        for (int c = 0; c < code.length(); c++) {
            String[] glyph = DIGITS[code.charAt(c) - '0'];
            int x0 = 10 + c * 22;
            int y0 = 6 + RANDOM.nextInt(7);
            g.setColor(new Color(RANDOM.nextInt(120), RANDOM.nextInt(120), RANDOM.nextInt(120)));
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if (glyph[row].charAt(col) == '1') g.fillRect(x0 + col * 3, y0 + row * 3, 3, 3);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
