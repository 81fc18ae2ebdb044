package com.tellenix.glservice;

public interface bk {
}
