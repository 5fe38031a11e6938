/*
 * Simple XML wrapper whose list collects every child element named "string", with no enclosing
 * list element; DataPath reads its PathNodes element into it.
 */
package com.evvolix.fairmontScottsdale.models;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class ArrayOfStringXML {
    @ElementList(inline = true, entry = "string")
    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "ArrayOfStringXML{" +
                "list=" + list +
                '}';
    }
}
