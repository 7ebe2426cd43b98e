package com.branetec.bean;

public final class AppConfig {
    static final String host = "http://api.h5game.example/";
    // 自动登录校验: baseUrl + uid + "&token=" + token + "&spid=0"
    public static String baseUrl = host + "user/check?uid=";
    // QQ登录后取用户: userUrl + "openid=" + openid + "&access_token=" + token
    public static String userUrl = host + "user/qq?";
    public static String homeUrl = host + "game/home";
    public static String rankUrl = host + "game/rank";
    public static String searchUrl = host + "game/search?keyword=";
    public static String gameListUrl = host + "game/list?key=";
    public static String shareUrl = host + "share?gameid=";

    public static boolean isLoggedIn = false;
    public static boolean loading = false;
    public static String uid = "";
    public static String token = "";
    public static String openId = "";
    public static String thirdToken = "";
    public static String thirdCode = "";
    public static String loginType = "";
}
