/*
 * Reply holding the client list. Each ClientsData keeps the JSON's snake_case keys as field names,
 * which GsonConverterFactory matches by name, and exposes them through camelCase getters.
 */
package com.dortavo.dairysaathi.pojo;

import java.util.List;

/** A list of clients, as the client list screen loads it. */
public class DeactivatedPOJO {

    /**
     * Null when the reply has no clients key; getClients returns it as it is.
     */
    private List<ClientsData> clients;

    public List<ClientsData> getClients() {
        return clients;
    }

    public static class ClientsData {

        private String client_id;
        private String name;
        private String mobile;
        private String house_no;
        private String address;
        /**
         * Coordinates stay as the text the reply sends; nothing here parses them into numbers.
         */
        private String latitudes;
        private String longitudes;
        /**
         * Kept as text, like every other field of a client.
         */
        private String daily_order;

        public String getClientId() {
            return client_id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHouseNo() {
            return house_no;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitudes() {
            return latitudes;
        }

        public String getLongitudes() {
            return longitudes;
        }

        public String getDailyOrder() {
            return daily_order;
        }
    }
}
