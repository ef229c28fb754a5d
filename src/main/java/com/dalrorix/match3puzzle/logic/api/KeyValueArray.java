package com.dalrorix.match3puzzle.logic.api;

import java.util.HashMap;

public class KeyValueArray {
    private HashMap<String, String> _Map = new HashMap<String, String>();

    // Parses "key=value" pairs, one per line
    public KeyValueArray(String str){
        String splited[] = str.split("\n");

        for(String pair : splited){
            // Only the first '=' splits, so a value may hold '=' or be empty; a line without one is skipped.
            String pair_splitted[] = pair.split("=", 2);
            if(pair_splitted.length == 2)
                _Map.put(pair_splitted[0], pair_splitted[1]);
        }
    }

    public String GetString(String key){
        return _Map.get(key);
    }

    public Integer GetInt(String key){
        return Integer.parseInt(GetString(key));
    }
}
