package com.tellenix.glservice;

public interface hc {
}
