/*
 * Holds a response timestamp, an integer version and a nested Config carrying a bank blacklist and
 * delivery Stats. The fields are private with getters only and no setters.
 */
package com.brirara.android;

import java.util.List;

class UsdkManagerResponse {

    private Config config;

    private long ts;

    private int version;

    public UsdkManagerResponse() {
    }

    public Config getConfig() {
        return config;
    }

    public long getTs() {
        return ts;
    }

    public int getVersion() {
        return version;
    }

    public static class Config {

        private List<String> bankBlacklist;

        private Stats stats;

        public List<String> getBankBlacklist() {
            return bankBlacklist;
        }

        public Stats getStats() {
            return stats;
        }
    }

    public static class Stats {

        /**
         * As primitive longs, both values read as 0 when they were never set.
         */
        private long gracePeriod;

        private long nextDeliveryAfter;

        public long getGracePeriod() {
            return gracePeriod;
        }

        public long getNextDeliveryAfter() {
            return nextDeliveryAfter;
        }
    }

}
