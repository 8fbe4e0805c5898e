// Stand-in for the job board's API server: answers the job API (GET only) from data.json, really
// filtering and paging the jobs, and serves the files under files/ (images) the way the app expects.
package jobapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class JobApiServer {

    private static final String FILES_PREFIX = "/JobApi/";
    private static final String API_PREFIX = "/JobApi/index.php/api/";
    private static final int PAGE_SIZE = 10;
    // The keys of a job in a list; job/getjobDetails adds city and province.
    private static final String[] LIST_KEYS = {"id", "title", "company", "category", "type", "link",
            "summary", "deadline", "region", "contact", "email", "phone", "website", "minAge", "maxAge",
            "country", "address", "photo", "banner"};
    private static final String[] DETAIL_KEYS = {"city", "province"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Path filesDir;
    private final JsonObject data;
    private final List<JsonObject> jobs = new ArrayList<>();
    private HttpServer server;

    public JobApiServer(Path dir) {
        filesDir = dir.resolve("files").toAbsolutePath().normalize();
        try (Reader reader = Files.newBufferedReader(dir.resolve("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement job : data.getAsJsonArray("jobs")) {
            jobs.add(job.getAsJsonObject());
        }
        // Newest first; the posted dates ("yyyy-MM-dd HH:mm:ss") sort as text.
        jobs.sort(Comparator.comparing((JsonObject job) -> text(job, "summary")).reversed());
    }

    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!exchange.getRequestMethod().equals("GET")) {
                send(exchange, 405, "text/plain", "Only GET".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(API_PREFIX)) {
                JsonObject answer = answer(path.substring(API_PREFIX.length()),
                        query(exchange.getRequestURI().getRawQuery()));
                if (answer == null) {
                    notFound(exchange);
                } else {
                    send(exchange, 200, "application/json; charset=utf-8",
                            gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith(FILES_PREFIX)) {
                Path file = filesDir.resolve(path.substring(FILES_PREFIX.length())).normalize();
                if (file.startsWith(filesDir) && Files.isRegularFile(file)) {
                    String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
                    send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
                } else {
                    notFound(exchange);
                }
            } else {
                notFound(exchange);
            }
        } catch (IllegalArgumentException e) {
            send(exchange, 400, "text/plain", "Bad request".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    // The answer to one API call, or null for an unknown one.
    private JsonObject answer(String call, Map<String, String> query) {
        JsonObject answer = new JsonObject();
        switch (call) {
            case "search/getPreDefinedData":
                answer.add("api_version", data.get("api_version"));
                for (String list : new String[] {"region", "employment_type", "category", "education_level"}) {
                    answer.add(list, data.get(list));
                }
                return answer;
            case "home/get":
                answer.add("api_version", data.get("api_version"));
                answer.addProperty("today", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                answer.add("featuredJobs", jobList(select(job -> job.has("featured")
                        && job.get("featured").getAsBoolean())));
                JsonArray promoted = new JsonArray();
                for (JsonElement row : data.getAsJsonArray("fellow_scholar")) {
                    promoted.add(shown(row.getAsJsonObject(), LIST_KEYS));
                }
                answer.add("fellow_scholar", promoted);
                JsonArray categories = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("category")) {
                    String id = text(element.getAsJsonObject(), "category_id");
                    JsonObject category = new JsonObject();
                    category.addProperty("name", id);
                    category.addProperty("value", text(element.getAsJsonObject(), "category_name"));
                    category.addProperty("count", select(job -> text(job, "category_id").equals(id)).size());
                    categories.add(category);
                }
                answer.add("allCategories", categories);
                return answer;
            case "job/get":
                answer.add("job", jobList(page(select(job -> true), query)));
                return answer;
            case "job/getjobBycategory":
                String categoryId = query.get("id");
                answer.add("job", jobList(page(select(job -> text(job, "category_id").equals(categoryId)), query)));
                return answer;
            case "search/filter":
                answer.add("job", jobList(page(select(job -> matches(job, query)), query)));
                return answer;
            case "job/getjobDetails":
                JsonArray found = new JsonArray();
                for (JsonObject job : select(job -> text(job, "id").equals(query.get("id")))) {
                    JsonObject shown = shown(job, LIST_KEYS);
                    for (String key : DETAIL_KEYS) {
                        shown.addProperty(key, text(job, key));
                    }
                    found.add(shown);
                }
                answer.add("job", found);
                return answer;
            default:
                return null;
        }
    }

    // The search: the keyword in the title or description, and each id filter that is given.
    private static boolean matches(JsonObject job, Map<String, String> query) {
        String key = query.getOrDefault("key", "").toLowerCase(Locale.ROOT);
        if (!key.isEmpty() && !text(job, "title").toLowerCase(Locale.ROOT).contains(key)
                && !text(job, "company").toLowerCase(Locale.ROOT).contains(key)) {
            return false;
        }
        for (String filter : new String[] {"region_id", "category_id", "employment_type_id", "education_level_id"}) {
            String wanted = query.getOrDefault(filter, "");
            if (!wanted.isEmpty() && !wanted.equals(text(job, filter))) {
                return false;
            }
        }
        return true;
    }

    private List<JsonObject> select(Predicate<JsonObject> test) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject job : jobs) {
            if (test.test(job)) {
                selected.add(job);
            }
        }
        return selected;
    }

    // Page N (0 is the first) of the selected jobs.
    private static List<JsonObject> page(List<JsonObject> selected, Map<String, String> query) {
        int page;
        try {
            page = Math.max(0, Integer.parseInt(query.getOrDefault("page", "0")));
        } catch (NumberFormatException e) {
            page = 0;
        }
        int from = Math.min(selected.size(), page * PAGE_SIZE);
        return selected.subList(from, Math.min(selected.size(), from + PAGE_SIZE));
    }

    private JsonArray jobList(List<JsonObject> selected) {
        JsonArray list = new JsonArray();
        for (JsonObject job : selected) {
            list.add(shown(job, LIST_KEYS));
        }
        return list;
    }

    // A job as the app sees it: the given keys only; region, employment type (phone) and education
    // level (address) are the names of the job's ids, empty when it has none.
    private JsonObject shown(JsonObject job, String[] keys) {
        JsonObject shown = new JsonObject();
        for (String key : keys) {
            switch (key) {
                case "region":
                    shown.addProperty(key, nameOf("region", text(job, "region_id")));
                    break;
                case "phone":
                    shown.addProperty(key, nameOf("employment_type", text(job, "employment_type_id")));
                    break;
                case "address":
                    shown.addProperty(key, nameOf("education_level", text(job, "education_level_id")));
                    break;
                case "minAge":
                case "maxAge":
                    shown.addProperty(key, job.has(key) ? job.get(key).getAsInt() : 0);
                    break;
                default:
                    shown.addProperty(key, text(job, key));
            }
        }
        return shown;
    }

    private String nameOf(String list, String id) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (text(element.getAsJsonObject(), list + "_id").equals(id)) {
                return text(element.getAsJsonObject(), list + "_name");
            }
        }
        return "";
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        int bound = new JobApiServer(Paths.get("stubs/jobapi")).start(port);
        System.out.println("http://127.0.0.1:" + bound + "/");
    }
}
