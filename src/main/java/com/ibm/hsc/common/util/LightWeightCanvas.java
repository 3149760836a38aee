package com.ibm.hsc.common.util;

import java.awt.Component;

/**
 * A canvas without a native peer: a component that paints itself inside its container.
 */
public class LightWeightCanvas extends Component
{
}
