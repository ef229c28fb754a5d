package com.dalrorix.match3puzzle.logic.api;

import java.util.HashMap;

public class KeyValueArray {
    private HashMap<String, String> _Map = new HashMap<String, String>();

    // Parses "key=value" pairs, one per line
    public KeyValueArray(String str){
        String splited[] = str.split("\n");

        for(String pair : splited){
            String pair_splitted[] = pair.split("=");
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
