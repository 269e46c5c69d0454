package com.lorretra.xysdk;

/**
 * The logged-in account as the game's server checks it: user name, login time and the server's sign.
 */
public class GameUserInfo {
    /**
     * All three values are final and kept exactly as given. Nothing here checks or formats them,
     * and null is accepted.
     */
    private final String username;
    private final String timestamp;
    private final String sign;

    public GameUserInfo(String username, String timestamp, String sign) {
        this.username = username;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getUsername() {
        return username;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
