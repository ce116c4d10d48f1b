// Stand-in for the UFC restaurant site (menu pages) and SIGA's balance page, which cannot be had here.
package ufcsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.regex.*;

/** Usage: java ufcsite.UfcSiteServer dataDir port  (port 0: any free port; prints "port N" first). */
public class UfcSiteServer {
    static final Map<String, List<String>> MEALS = new LinkedHashMap<>();
    static {
        MEALS.put("desjejum", List.of("bebidas", "paes", "frutas", "especial"));
        List<String> meal = List.of("principal", "vegetariano", "salada", "guarnicao", "acompanhamento", "suco", "sobremesa");
        MEALS.put("almoco", meal);
        MEALS.put("jantar", meal);
    }
    static final Pattern DATE = Pattern.compile(".*/(\\d{4}-\\d{2}-\\d{2})/?");
    static Path data;

    public static void main(String[] args) throws IOException {
        data = Paths.get(args[0]);
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[1])), 0);
        server.createContext("/", UfcSiteServer::handle);
        server.start();
        System.out.println("port " + server.getAddress().getPort());
        System.out.flush();
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), body = null;
        int status = 200;
        try {
            Matcher m = DATE.matcher(path);
            if (m.matches()) body = menu(m.group(1));
            else if (path.endsWith("restauranteConsultarSaldo.do")) body = balance(ex.getRequestURI().getRawQuery());
            else status = 404;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
        }
        byte[] out = (status == 200 ? body : "<html><body>" + status + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        boolean head = ex.getRequestMethod().equals("HEAD"); // HEAD: headers only
        ex.sendResponseHeaders(status, head ? -1 : out.length);
        if (!head) ex.getResponseBody().write(out);
        ex.close();
    }

    static String menu(String date) throws IOException {
        Map<String, List<String>> dishes = new HashMap<>(); // "meal.cell" -> dishes in file order
        Path file = data.resolve(date + ".txt");
        if (Files.exists(file)) for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            int eq = line.indexOf('=');
            String key = eq < 0 ? "" : line.substring(0, eq).trim();
            int dot = key.indexOf('.');
            List<String> cells = dot < 0 ? null : MEALS.get(key.substring(0, dot));
            if (cells == null || !cells.contains(key.substring(dot + 1))) {
                System.err.println(file + ": line ignored: " + line);
                continue;
            }
            dishes.computeIfAbsent(key, k -> new ArrayList<>()).add(line.substring(eq + 1).trim());
        }
        StringBuilder sb = page("Card\u00e1pio " + date).append("<div id=\"conteudo\">\n");
        for (Map.Entry<String, List<String>> meal : MEALS.entrySet()) {
            String name = meal.getKey();
            if (dishes.keySet().stream().noneMatch(k -> k.startsWith(name + "."))) continue;
            sb.append("<table class=\"refeicao ").append(name).append("\">\n");
            for (String cell : meal.getValue()) {
                sb.append("<tr><td class=\"").append(cell).append("\">");
                for (String d : dishes.getOrDefault(name + "." + cell, List.of()))
                    sb.append("<span class=\"desc\">").append(esc(d)).append("</span> ");
                sb.append("</td></tr>\n");
            }
            sb.append("</table>\n");
        }
        return sb.append("</div>\n</body></html>\n").toString();
    }

    static String balance(String query) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8).trim());
        }
        StringBuilder sb = page("SIGA - Consultar Saldo");
        Path file = data.resolve("cards.csv");
        if (Files.exists(file)) for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s*,\\s*", -1);
            if (line.trim().startsWith("#") || f.length < 4) continue;
            String name = String.join(", ", Arrays.copyOfRange(f, 2, f.length - 1));
            if (!f[0].equals(q.get("codigoCartao")) || !f[1].equals(q.get("matriculaAtreladaCartao"))) continue;
            String[] c = {"Cart\u00e3o:", f[0], "Nome:", name, "Cr\u00e9ditos:", f[f.length - 1]};
            sb.append("<table class=\"formulario\">\n");
            for (int i = 0; i < 6; i += 2)
                sb.append("<tr><td nowrap>").append(c[i]).append("</td><td nowrap>").append(esc(c[i + 1])).append("</td></tr>\n");
            return sb.append("</table>\n</body></html>\n").toString();
        }
        return sb.append("<p class=\"erro\">Cart\u00e3o n\u00e3o encontrado para a matr\u00edcula informada.</p>\n</body></html>\n").toString();
    }

    static StringBuilder page(String title) {
        return new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(esc(title)).append("</title></head><body>\n");
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
