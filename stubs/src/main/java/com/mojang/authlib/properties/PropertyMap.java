// Stand-in for authlib: PropertyMap, property values by name.
package com.mojang.authlib.properties;

import java.util.HashMap;

public class PropertyMap extends HashMap<String, String> {
}
