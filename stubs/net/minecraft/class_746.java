// Stand-in for Minecraft's ClientPlayerEntity (class_746): look and position are plain fields; swings
// and messages are printed on standard output.
package net.minecraft;

public class class_746 {
    public float yaw, pitch;
    public double x, y = 64, z;
    public boolean alive = true;

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public boolean method_5805() {
        return alive;
    }

    public void method_6104(class_1268 hand) {
        System.out.println("[SWING] " + hand);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[ACTION BAR] " : "[CHAT] ") + message);
    }
}
