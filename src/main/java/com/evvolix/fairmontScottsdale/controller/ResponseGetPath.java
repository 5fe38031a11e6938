package com.evvolix.fairmontScottsdale.controller;

import com.evvolix.fairmontScottsdale.models.DataPath;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Simple XML root of a route: FloorPathInfo and Directions entries, each an anyType element.
 * getDataPaths is null when the reply holds no entry.
 */
@Root(name = "ArrayOfAnyType", strict = false)
public class ResponseGetPath {
    @ElementList(inline = true, entry = "anyType", required = false)
    private ArrayList<DataPath> dataPaths;

    public ArrayList<DataPath> getDataPaths() {
        return dataPaths;
    }
}
