/*
 * Turns bank cards into a sectioned list for a ListView. setCards splits the cards into those
 * whose cardType is "1" and the rest, puts a header entry before each non-empty group and stores
 * the flat result in items. An entry with a non-empty title is a header and one with an empty
 * title is a card, and getItemViewType, getView and isEnabled all decide by this test. getView
 * reuses a convertView only when its tag is the matching holder type, and otherwise builds a
 * CardItemView or a CardHeaderView with a new holder. Card rows show the bank name, a tail label
 * and a status label chosen against the model's current card.
 */
package com.zenbevio.secure.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.CardListModel;
import com.zenbevio.secure.ui.CardHeaderView;
import com.zenbevio.secure.ui.CardItemView;
import com.zenbevio.secure.ui.StringValues;
import com.zenbevio.secure.util.BankCardUtils;
import com.zenbevio.secure.display.ResourceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CardListAdapter  extends BaseAdapter
{
  private List<CardEntry> items = new ArrayList<>();
  private Context context = null;
  /**
   * May be null, and then no card is marked as current.
   */
  private CardListModel cardModel;
  
  public CardListAdapter(Context context, CardListModel cardModel)
  {
    this.context = context;
    this.cardModel = cardModel;
  }
  
  /**
   * Fills cardTailFormat with the last four characters of the card number, using the default
   * locale.
   */
  private String formatCardLabel(BankCard card)
  {
    return String.format(Locale.getDefault(), StringValues.cardTailFormat, ResourceHelper.getLastFourChars(card.cardNo));
  }
  
  private void bindCardView(CardViewHolder holder, CardEntry entry)
  {
    BankCard card = entry.card;
    holder.bankNameView.setText(card.bankName);
    holder.tailView.setText(formatCardLabel(card));
    // The current-card label takes precedence over the flagged label; if neither applies, the
    // status view is hidden.
    if ((this.cardModel != null) && (BankCardUtils.isSameCard(this.cardModel.getCurrentCard(), card)))
    {
      holder.statusView.setVisibility(View.VISIBLE);
      holder.statusView.setText(StringValues.currentCardLabel);
    }else if (BankCardUtils.isFlagged(card)){
        holder.statusView.setVisibility(View.VISIBLE);
        holder.statusView.setText(StringValues.flaggedCardLabel);
    }else
    	holder.statusView.setVisibility(View.GONE);
  }
  
  private void bindHeaderView(SectionViewHolder holder, CardEntry entry)
  {
    holder.titleView.setText(entry.title);
  }
  
  public CardEntry getItemAt(int position)
  {
    return this.items.get(position);
  }
  
  /**
   * Rebuilds items from scratch. Example: cards of types "1", "2", "1" give [type-one header, card
   * 1, card 3, other header, card 2]. An empty list gives no entries and no headers, and a null
   * cardType throws NullPointerException at equals.
   */
  public void setCards(List<BankCard> cards)
  {
    this.items.clear();
    List<CardEntry> typeOneEntries = new ArrayList<>();
    List<CardEntry> otherEntries = new ArrayList<>();
    for (int i = 0; i < cards.size(); i++)
    {
      BankCard card = cards.get(i);
      if (card.cardType.equals("1"))
        typeOneEntries.add(new CardEntry("", card));
      else
    	otherEntries.add(new CardEntry("", card));
    }
    if (typeOneEntries.size() != 0)
    {
      this.items.add(new CardEntry(StringValues.typeOneSectionTitle, null));
      this.items.addAll(typeOneEntries);
    }
    if (otherEntries.size() != 0)
    {
      this.items.add(new CardEntry(StringValues.otherSectionTitle, null));
      this.items.addAll(otherEntries);
    }
    typeOneEntries.clear();
    otherEntries.clear();
    // Tells the ListView that the rows changed so it redraws them.
    notifyDataSetChanged();
  }
  
  public int getCount()
  {
    return this.items == null ? 0 : this.items.size();
  }
  
  public Object getItem(int position)
  {
    return getItemAt(position);
  }
  
  public long getItemId(int position)
  {
    // The position is used as the id, so ids do not stay the same across setCards calls.
    return position;
  }
  
  public int getItemViewType(int position)
  {
    // Headers are type 0 and cards type 1, which matches the two types from getViewTypeCount.
    return TextUtils.isEmpty(getItemAt(position).title) ? 1 : 0;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    CardEntry itemAt = getItemAt(position);
    if (TextUtils.isEmpty(itemAt.title))
    {
      CardViewHolder cardViewHolder;
      // The tag type check keeps a recycled header view from being bound as a card row, and the
      // reverse.
      if ((convertView != null) && (convertView.getTag() != null) && (convertView.getTag() instanceof CardViewHolder))
        cardViewHolder = (CardViewHolder)convertView.getTag();
      else
      {
        convertView = new CardItemView(this.context);
        cardViewHolder = new CardViewHolder(this, convertView);
        convertView.setTag(cardViewHolder);
      }
      bindCardView(cardViewHolder, itemAt);
    }
    else
    {
    	SectionViewHolder sectionViewHolder;
      
      if ((convertView != null) && (convertView.getTag() != null) && (convertView.getTag() instanceof SectionViewHolder))
        sectionViewHolder = (SectionViewHolder)convertView.getTag();
      else
      {
        convertView = new CardHeaderView(this.context);
        sectionViewHolder = new SectionViewHolder(this, convertView);
        convertView.setTag(sectionViewHolder);
      }
      bindHeaderView(sectionViewHolder, itemAt);
    }
    return convertView;
  }
  
  public int getViewTypeCount()
  {
    return 2;
  }
  
  public boolean isEnabled(int position)
  {
    // Header rows have no card, so they cannot be clicked.
    return getItemAt(position).card != null;
  }
}
