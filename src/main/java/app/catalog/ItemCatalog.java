/*
 * Builds an in-memory catalog of 25 sample items when the class loads, keeping each item both in
 * an ordered list and in a map by its key.
 */
package app.catalog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemCatalog {

    public static class Item {
        public final String key;
        public final String title;
        public final String details;

        public Item(String key, String title, String details) {
            this.key = key;
            this.title = title;
            this.details = details;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    public static final List<Item> items = new ArrayList<>();
    public static final Map<String, Item> itemsById = new HashMap<>();

    static {
        for (int i = 1; i <= 25; i++) {
            register(createItem(i));
        }
    }

    /**
     * Adds to both collections; a repeated key keeps both entries in the list but only the later
     * one in the map.
     */
    public static void register(Item item) {
        items.add(item);
        itemsById.put(item.key, item);
    }

    public static Item createItem(int i) {
        return new Item(String.valueOf(i), "Item " + i, buildDetails(i));
    }

    /**
     * The text grows with i: for i = 3 the header is followed by three extra lines.
     */
    public static String buildDetails(int i) {
        StringBuilder builder = new StringBuilder();
        builder.append("Details about Item: ").append(i);
        for (int j = 0; j < i; j++) {
            builder.append("\nMore details information here.");
        }
        return builder.toString();
    }
}
