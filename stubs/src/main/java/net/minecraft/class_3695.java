// Stand-in for Minecraft 1.21.3 class_3695 (Profiler): sections are named and not measured.
package net.minecraft;

public class class_3695 {
    public void method_15396(String name) {
    }

    public void method_15405(String name) {
    }

    public void method_15407() {
    }
}
