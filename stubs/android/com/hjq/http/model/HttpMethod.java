// Stand-in for the EasyHttp library: request method.
package com.hjq.http.model;

public enum HttpMethod { GET, POST }
