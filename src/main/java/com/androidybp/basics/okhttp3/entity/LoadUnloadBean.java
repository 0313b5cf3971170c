package com.androidybp.basics.okhttp3.entity;

import java.util.List;

/** The loading/unloading points of an order. */
public class LoadUnloadBean extends ResponceJsonEntity<List<LoadAndUnloadBean>> {
}
