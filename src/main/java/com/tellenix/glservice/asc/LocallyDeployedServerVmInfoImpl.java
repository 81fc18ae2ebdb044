package com.tellenix.glservice.asc;

import com.tellenix.glservice.gG;

public class LocallyDeployedServerVmInfoImpl implements gG {
}
