package com.tellenix.glservice;

public class gE implements gD {
}
