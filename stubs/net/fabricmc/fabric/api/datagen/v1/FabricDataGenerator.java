// Stand-in for Fabric API's FabricDataGenerator; it writes what its providers make, here none.
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
}
