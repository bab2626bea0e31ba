package syvera.onemoredungeon.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Holds the map stack of a map device, saved with its components.
 */
public class MapDeviceBlockEntity extends BlockEntity {
    private ItemStack itemStack = ItemStack.EMPTY;

    public MapDeviceBlockEntity(BlockPos worldPosition, BlockState blockState) {
        super(BlockEntities.MAP_DEVICE, worldPosition, blockState);
    }

    /**
     * Returns the held stack itself, so splitting or shrinking it changes what the device holds.
     */
    public ItemStack getItemStack() {
        return itemStack;
    }

    public void setItem(ItemStack itemStack) {
        this.itemStack = itemStack;
        setChanged();
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        if (!itemStack.isEmpty()) {
            output.store("item", ItemStack.CODEC, itemStack);
        }
        super.saveAdditional(output);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        itemStack = input.read("item", ItemStack.CODEC).orElse(ItemStack.EMPTY);
    }
}
