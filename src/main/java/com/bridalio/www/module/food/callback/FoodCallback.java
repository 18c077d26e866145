package com.bridalio.www.module.food.callback;

import lanritra.unity.Food;

public interface FoodCallback {

    void handleFood(Food unity);

    void handleFoodIds(int[] ids, Food food);

}
