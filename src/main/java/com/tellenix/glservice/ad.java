package com.tellenix.glservice;

public class ad {
}
