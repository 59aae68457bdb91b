package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * A way of shipping goods (logistics company, own vehicle, ...): id and name.
 */
public class TransportWayBean implements Serializable {

    private int id;
    private String name;

    public TransportWayBean() {
    }

    public TransportWayBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
