/*
 * Holds the channel Analytics.pageStart sends with each page view; it stays null until setChannel
 * is called.
 */
package unnamed;

/**
 * 统计配置：渠道
 */
public class AnalyticsConfig {

    private static String channel;

    public static void setChannel(String channel) {
        AnalyticsConfig.channel = channel;
    }

    public static String getChannel() {
        return channel;
    }
}
