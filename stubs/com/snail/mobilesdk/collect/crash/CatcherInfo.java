// Stand-in for the maker's crash-collection SDK: keeps the values a crash report is written
// with; CrashLog writes toString() next to each crash.
package com.snail.mobilesdk.collect.crash;

import java.util.LinkedHashMap;
import java.util.Map;

public class CatcherInfo {
    private static final CatcherInfo INSTANCE = new CatcherInfo();

    private String gameId;
    private String channelName;
    private String roleName;
    private String account;
    private String channelID;
    private String gameFilePath;
    private final Map<String, String> params = new LinkedHashMap<>();

    public static CatcherInfo getInstance() {
        return INSTANCE;
    }

    public synchronized void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public synchronized void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public synchronized void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public synchronized void setAccount(String account) {
        this.account = account;
    }

    public synchronized void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public synchronized void setGameFilePath(String gameFilePath) {
        this.gameFilePath = gameFilePath;
    }

    public synchronized void addCatcherParam(String key, String value) {
        params.put(key, value);
    }

    synchronized String getGameFilePath() {
        return gameFilePath;
    }

    @Override
    public synchronized String toString() {
        StringBuilder text = new StringBuilder()
                .append("gameId=").append(gameId).append('\n')
                .append("channelName=").append(channelName).append('\n')
                .append("roleName=").append(roleName).append('\n')
                .append("account=").append(account).append('\n')
                .append("channelID=").append(channelID).append('\n')
                .append("gameFilePath=").append(gameFilePath).append('\n');
        for (Map.Entry<String, String> param : params.entrySet()) {
            text.append(param.getKey()).append('=').append(param.getValue()).append('\n');
        }
        return text.toString();
    }
}
