// A stand-in for the union SDK host: the user the host's token check accepted.
package com.elbeto.sdk.union.bridge;

public class UserInfo {
    private final String userName;

    public UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
