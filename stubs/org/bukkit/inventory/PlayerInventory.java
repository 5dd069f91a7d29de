// Stand-in for Bukkit's PlayerInventory: 36 slots, 4 armour slots.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];
	private ItemStack[] armor = new ItemStack[4];

	public ItemStack[] getContents(){
		return contents.clone();
	}
	public ItemStack[] getArmorContents(){
		return armor.clone();
	}
	public void setArmorContents(ItemStack[] items){
		armor = items.clone();
	}
	/**
	 * Each stack takes a new empty slot; Bukkit first merges into matching stacks.
	 */
	public List<ItemStack> addItem(ItemStack... items){
		List<ItemStack> left = new ArrayList<>();
		for(ItemStack item : items){
			int slot = Arrays.asList(contents).indexOf(null);
			if(slot < 0){
				left.add(item);
			}else{
				contents[slot] = item;
			}
		}
		return left;
	}
}
