// Stands in for Bukkit's FileConfiguration: YAML settings by dotted path, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {

    private final Map<String, Object> root, defaults;
    private boolean copyDefaults;

    public FileConfiguration(InputStream file, InputStream defaults){
        root = read(file);
        this.defaults = read(defaults);
    }

    private static Map<String, Object> read(InputStream in){
        Map<String, Object> map = in == null ? null : new Yaml().load(in);
        return map == null ? new LinkedHashMap<>() : map;
    }

    public FileConfiguration options(){
        return this;
    }

    public void copyDefaults(boolean copyDefaults){
        this.copyDefaults = copyDefaults;
    }

    private static Object find(Object value, String path){
        for(String key : path.split("\\.")){
            value = value instanceof Map ? ((Map<?, ?>)value).get(key) : null;
        }
        return value;
    }

    private Object get(String path){
        Object value = find(root, path);
        return value != null ? value : find(defaults, path);
    }

    public String getString(String path){
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path){
        return get(path) instanceof Number n ? n.intValue() : 0;
    }

    public double getDouble(String path){
        return get(path) instanceof Number n ? n.doubleValue() : 0;
    }

    public boolean getBoolean(String path){
        return Boolean.TRUE.equals(get(path));
    }

    public void set(String path, Object value){
        String[] keys = path.split("\\.");
        Map<String, Object> map = root;
        for(int i = 0; i < keys.length - 1; i++){
            // A key that already holds something other than a map fails here with a
            // ClassCastException, while Bukkit replaces it with a section.
            map = (Map<String, Object>)map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        // A null value is stored and saved as null, while Bukkit removes the key.
        map.put(keys[keys.length - 1], value);
    }

    // Adds the defaults that the map lacks, at every depth.
    private static void merge(Map<String, Object> map, Map<String, Object> defaults){
        defaults.forEach((key, value) -> {
            Object current = map.putIfAbsent(key, value);
            if(current instanceof Map && value instanceof Map){
                merge((Map<String, Object>)current, (Map<String, Object>)value);
            }
        });
    }

    /**
     * Bukkit's save declares IOException; here it comes out wrapped in UncheckedIOException.
     */
    public void save(File file){
        if(copyDefaults){
            merge(root, defaults);
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try(FileWriter out = new FileWriter(file, StandardCharsets.UTF_8)){
            new Yaml(options).dump(root, out);
        }catch(IOException e){
            throw new UncheckedIOException(e);
        }
    }
}
