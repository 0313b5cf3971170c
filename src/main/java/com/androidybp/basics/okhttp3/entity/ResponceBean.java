package com.androidybp.basics.okhttp3.entity;

/** An answer whose data is read as text (JSON objects and arrays arrive as their JSON text). */
public class ResponceBean extends ResponceJsonEntity<String> {
}
