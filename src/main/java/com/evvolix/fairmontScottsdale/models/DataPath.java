/*
 * Simple XML model of a routing result whose root element is named anyType. strict = false makes
 * the parser ignore unknown elements and attributes, and required = false on every member lets any
 * of them be absent. Path nodes can arrive two ways: a wrapped PathNodes element read into
 * ArrayOfStringXML, or "string" children directly under the root read into pathNodes.
 */
package com.evvolix.fairmontScottsdale.models;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "anyType", strict = false)
public class DataPath {
    @Element(name = "PathNodes", required = false)
    private ArrayOfStringXML arr;
    @Element(name = "Text", required = false)
    private String direction;
    @Element(name = "Nodes", required = false)
    private String nodes;
    /**
     * Primitive members keep their defaults when absent: false here, and 0 for FloorNumber.
     */
    @Element(name = "isSingleElevatorPathUsed", required = false)
    private boolean isSingleElevatorPathUsed;
    @ElementList(name = "string", required = false, inline = true)
    private ArrayList<String> pathNodes;
    @Attribute(required = false)
    @Namespace(reference = "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
    private String type;
    @Element(name = "FloorNumber", required = false)
    private int FloorNumber;

    public ArrayList<String> getPathNodes() {
        return pathNodes;
    }

    public String getDirection() {
        return direction;
    }

    public String getNodes() {
        return nodes;
    }

    public boolean isSingleElevatorPathUsed() {
        return isSingleElevatorPathUsed;
    }

    public String getType() {
        return type;
    }

    public int getFloorNumber() {
        return FloorNumber;
    }

    public ArrayOfStringXML getArr() {
        return arr;
    }
}
