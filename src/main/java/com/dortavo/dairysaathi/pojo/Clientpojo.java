package com.dortavo.dairysaathi.pojo;

import java.util.List;

/** One page of the home screen: its rows. */
public class Clientpojo {

    private List<Delivered> data;

    public List<Delivered> getData() {
        return data;
    }
}
