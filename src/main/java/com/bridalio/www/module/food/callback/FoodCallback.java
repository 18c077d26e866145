/*
 * Listener contract for reacting to a Food being removed, or added with an int array start
 * location.
 */
package com.bridalio.www.module.food.callback;

import lanritra.unity.Food;

public interface FoodCallback {

    void onFoodRemoved(Food food);

    void onFoodAdded(int[] startLocation, Food food);

}
