/*
 * STAND-IN, not the real dairy server: a small replacement used only by the tests and the start
 * command. It answers every endpoint of com.dortavo.dairysaathi.retrofit.ApiInterface, reading the
 * posted form fields under the names that interface gives them, from one in-memory data set seeded
 * from stubs/dairy-data.json. The screens' writes (deliver, edit, deactivate, delivery status,
 * location, new client) change that data and the lists read it; the endpoints that no screen calls
 * answer from the same data in the plainest way.
 */
package dairyserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DairyServer {

    /** Reads no screen makes yet: they list the active clients. */
    private static final List<String> PLAIN_READS = Arrays.asList("login", "products", "driver_info", "order_dates", "areas",
            "client_messages", "client_order", "clients_income", "client_income", "guest_transactions",
            "guest_transaction_details", "payment_history", "app_version");
    /** Writes no screen makes yet: they are acknowledged. */
    private static final List<String> PLAIN_WRITES = Arrays.asList("reset_password", "update_products", "left_packets",
            "complete_transaction", "zero_order", "new_order", "update_location", "client_payment", "create_client");
    private static final Pattern ROW_FIELD = Pattern.compile("arr\\[(\\d+)]\\[(\\w+)]");

    private final HttpServer http;
    private final JsonArray clients;
    private final List<Map<String, String>> received = new ArrayList<>();
    private int nextId = 900;

    private DairyServer(HttpServer http, JsonArray clients) {
        this.http = http;
        this.clients = clients;
    }

    /** Starts on a free port of this machine with the seed data. */
    public static DairyServer start() throws IOException {
        JsonArray clients;
        try (Reader seed = new FileReader("stubs/dairy-data.json")) {
            clients = new JsonParser().parse(seed).getAsJsonObject().getAsJsonArray("clients");
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        DairyServer server = new DairyServer(http, clients);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A copy of the client as the server holds it, or null. */
    public synchronized JsonObject client(String clientId) {
        JsonObject client = find(clientId);
        return client == null ? null : client.deepCopy();
    }

    /** The forms posted to an endpoint so far, oldest first. */
    public synchronized List<Map<String, String>> received(String endpoint) {
        List<Map<String, String>> forms = new ArrayList<>();
        for (Map<String, String> form : received) {
            if (endpoint.equals(form.get("endpoint"))) {
                forms.add(form);
            }
        }
        return forms;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject reply;
        synchronized (this) {
            reply = answer(endpoint, form);
            form.put("endpoint", endpoint);
            received.add(form);
        }
        byte[] out = (reply == null ? "no such endpoint" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private JsonObject answer(String endpoint, Map<String, String> form) {
        switch (endpoint) {
            case "clients":
                return list("clients", "active");
            case "deactivated_clients":
                return list("clients", "inactive");
            case "delivery_status":
                return list("data", "pending".equals(form.get("type")) ? "pending" : "Delivered");
            case "failed_status":
                return list("data", "Failed");
            case "client_detail":
                return deliver(form);
            case "edit_order":
                return edit(form);
            case "change_status":
                return changeDailyOrder(form);
            case "deactivate_client":
                return activate(form);
            case "update_client_location":
                return locate(form);
            default:
                if (PLAIN_READS.contains(endpoint)) {
                    JsonObject reply = list("clients", "active");
                    reply.add("clientMessages", new JsonArray());
                    return reply;
                }
                return PLAIN_WRITES.contains(endpoint) ? reply("1", "Saved.") : null;
        }
    }

    /** The clients in a state ("active", "inactive", or today's "pending", "Delivered", "Failed"), as its list shows them. */
    private JsonObject list(String key, String state) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : clients) {
            if (inState(element.getAsJsonObject(), state)) {
                rows.add(row(element.getAsJsonObject(), state));
            }
        }
        JsonObject reply = reply("1", "");
        reply.add(key, rows);
        return reply;
    }

    /** Pending: active, not yet delivered or failed today, and delivery not paused (daily_order "0"). */
    private static boolean inState(JsonObject client, String state) {
        boolean active = client.get("active").getAsBoolean();
        switch (state) {
            case "active":
                return active;
            case "inactive":
                return !active;
            case "pending":
                return active && !client.has("delivery") && !client.get("daily_order").getAsString().equals("0");
            default:
                return active && client.has("delivery")
                        && client.getAsJsonObject("delivery").get("status").getAsString().equalsIgnoreCase(state);
        }
    }

    private static JsonObject row(JsonObject client, String state) {
        JsonObject row = new JsonObject();
        if (state.equals("Failed")) {
            row.add("client_id", client.get("client_id"));
            row.add("client_name", client.get("name"));
            row.add("client_mobile", client.get("mobile"));
            row.add("client_address", client.get("address"));
            row.add("house_no", client.get("house_no"));
            return row;
        }
        for (String field : Arrays.asList("client_id", "name", "mobile", "house_no", "address", "latitudes", "longitudes", "daily_order")) {
            row.add(field, client.get(field));
        }
        if (state.equals("pending")) {
            row.add("products", client.get("products").deepCopy());
        } else if (state.equals("Delivered")) {
            JsonArray transactions = client.getAsJsonObject("delivery").getAsJsonArray("transactions");
            JsonObject order = new JsonObject();
            order.add("transactions", transactions.deepCopy());
            JsonArray orders = new JsonArray();
            orders.add(order);
            row.add("orders", orders);
            JsonArray products = new JsonArray();
            for (JsonElement transaction : transactions) {
                JsonObject product = new JsonObject();
                product.add("id", transaction.getAsJsonObject().get("product_id"));
                product.add("name", transaction.getAsJsonObject().get("name"));
                product.add("quantity", transaction.getAsJsonObject().get("packets"));
                products.add(product);
            }
            row.add("products", products);
        }
        return row;
    }

    /** Records today's delivery of a client: its products' packets from arr[i][...], or all on its first product. */
    private JsonObject deliver(Map<String, String> form) {
        JsonObject client = find(form.get("client_id"));
        if (client == null) {
            return reply("0", "No such client.");
        }
        JsonObject delivery = new JsonObject();
        for (String field : Arrays.asList("packets", "paid_amount", "payment_mode")) {
            delivery.addProperty(field, form.get(field));
        }
        delivery.addProperty("status", form.get("delivery_status"));
        JsonArray transactions = new JsonArray();
        if ("Delivered".equalsIgnoreCase(form.get("delivery_status"))) {
            for (Map.Entry<String, Map<String, String>> line : rows(form).entrySet()) {
                transactions.add(transaction(client, line.getValue().get("product_id"), line.getValue().get("packets")));
            }
            if (transactions.size() == 0 && client.getAsJsonArray("products").size() > 0) {
                String productId = client.getAsJsonArray("products").get(0).getAsJsonObject().get("id").getAsString();
                transactions.add(transaction(client, productId, form.get("packets")));
            }
        }
        delivery.add("transactions", transactions);
        client.add("delivery", delivery);
        return reply("1", "Delivery saved.");
    }

    private JsonObject transaction(JsonObject client, String productId, String packets) {
        JsonObject transaction = new JsonObject();
        transaction.addProperty("transaction_id", String.valueOf(nextId++));
        transaction.addProperty("product_id", productId);
        for (JsonElement product : client.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("id").getAsString().equals(productId)) {
                transaction.add("name", product.getAsJsonObject().get("name"));
            }
        }
        transaction.addProperty("packets", packets);
        return transaction;
    }

    /** Sets the packets of each delivered transaction named in arr[i][transaction_id]. */
    private JsonObject edit(Map<String, String> form) {
        JsonObject client = find(form.get("client_id"));
        if (client == null || !client.has("delivery")) {
            return reply("packetnotpicked", "Nothing delivered to change.");
        }
        for (Map<String, String> line : rows(form).values()) {
            for (JsonElement transaction : client.getAsJsonObject("delivery").getAsJsonArray("transactions")) {
                if (transaction.getAsJsonObject().get("transaction_id").getAsString().equals(line.get("transaction_id"))) {
                    transaction.getAsJsonObject().addProperty("packets", line.get("packets"));
                }
            }
        }
        return reply("success", "Order updated.");
    }

    /** arr[i][field] values grouped by i. */
    private static Map<String, Map<String, String>> rows(Map<String, String> form) {
        Map<String, Map<String, String>> rows = new LinkedHashMap<>();
        for (Map.Entry<String, String> field : form.entrySet()) {
            Matcher matcher = ROW_FIELD.matcher(field.getKey());
            if (matcher.matches()) {
                rows.computeIfAbsent(matcher.group(1), index -> new LinkedHashMap<>()).put(matcher.group(2), field.getValue());
            }
        }
        return rows;
    }

    private JsonObject changeDailyOrder(Map<String, String> form) {
        JsonObject client = find(form.get("client_id"));
        JsonObject reply = new JsonObject();
        if (client != null) {
            client.addProperty("daily_order", form.get("status"));
        }
        reply.addProperty("status", client == null ? 0 : 1);
        return reply;
    }

    private JsonObject activate(Map<String, String> form) {
        JsonObject client = find(form.get("client_id"));
        if (client == null) {
            return reply("0", "No such client.");
        }
        boolean active = "active".equals(form.get("status"));
        client.addProperty("active", active);
        return reply("1", active ? "Client activated successfully." : "Client deactivated successfully.");
    }

    /** Stores the client's position; the same position again is "already updated" (status 0). */
    private JsonObject locate(Map<String, String> form) {
        JsonObject client = find(form.get("client_id"));
        if (client == null) {
            return reply("0", "No such client.");
        }
        if (client.get("latitudes").getAsString().equals(form.get("latitude"))
                && client.get("longitudes").getAsString().equals(form.get("longitude"))) {
            return reply("0", "Location already updated.");
        }
        client.addProperty("latitudes", form.get("latitude"));
        client.addProperty("longitudes", form.get("longitude"));
        return reply("1", "Location updated.");
    }

    private JsonObject find(String clientId) {
        for (JsonElement client : clients) {
            if (client.getAsJsonObject().get("client_id").getAsString().equals(clientId)) {
                return client.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject reply(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }
}
