// Stand-in for Minecraft's StructureTemplateManager; the stand-in's pieces carry their own shape.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {
}
