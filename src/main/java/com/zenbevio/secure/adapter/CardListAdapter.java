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

/**
 * List adapter that shows cards grouped under section headers, with cards of type "1" first.
 */
public class CardListAdapter  extends BaseAdapter
{
  private List<CardEntry> items = new ArrayList();
  private Context context = null;
  private CardListModel cardModel;
  
  public CardListAdapter(Context paramContext, CardListModel paramCardListModel)
  {
    this.context = paramContext;
    this.cardModel = paramCardListModel;
  }
  
  /**
   * Uses the default locale so digits and format follow the device settings.
   */
  private String formatCardLabel(BankCard paramBankCard)
  {
    String str = ResourceHelper.getLastFourChars(paramBankCard.cardNo);
    return String.format(Locale.getDefault(), StringValues.cardTailFormat, new Object[] { str });
  }
  
  private void bindCardView(CardViewHolder paramCardViewHolder, CardEntry paramCardEntry)
  {
    BankCard localBankCard = paramCardEntry.card;
    paramCardViewHolder.bankNameView.setText(localBankCard.bankName);
    paramCardViewHolder.tailView.setText(formatCardLabel(localBankCard));
    // The current-card label takes precedence over the flagged label; if neither applies, the
    // status view is hidden (8 is GONE).
    if ((this.cardModel != null) && (BankCardUtils.isSameCard(this.cardModel.getCurrentCard(), localBankCard)))
    {
      paramCardViewHolder.statusView.setVisibility(0);
      paramCardViewHolder.statusView.setText(StringValues.currentCardLabel);
    }else if (BankCardUtils.isFlagged(localBankCard)){
        paramCardViewHolder.statusView.setVisibility(0);
        paramCardViewHolder.statusView.setText(StringValues.flaggedCardLabel);
    }else
    	paramCardViewHolder.statusView.setVisibility(8);
  }
  
  private void bindHeaderView(SectionViewHolder paramSectionViewHolder, CardEntry paramCardEntry)
  {
    paramSectionViewHolder.titleView.setText(paramCardEntry.title);
  }
  
  public CardEntry getItemAt(int paramInt)
  {
    return (CardEntry)this.items.get(paramInt);
  }
  
  /**
   * Rebuilds the list from scratch. A header row is added only for a non-empty group, so an empty
   * input gives an empty list. A card with a null cardType throws.
   */
  public void setCards(List<BankCard> paramList)
  {
    this.items.clear();
    List<CardEntry> localArrayList1 = new ArrayList();
    List<CardEntry> localArrayList2 = new ArrayList();
    for (int i = 0; i < paramList.size(); i++)
    {
      BankCard localBankCard = (BankCard)paramList.get(i);
      // Card rows get an empty title, and getView and getItemViewType rely on that to tell them
      // from headers.
      if (localBankCard.cardType.equals("1"))
        localArrayList1.add(new CardEntry("", localBankCard));
      else
    	localArrayList2.add(new CardEntry("", localBankCard));
    }
    if (localArrayList1.size() != 0)
    {
      this.items.add(new CardEntry(StringValues.typeOneSectionTitle, null));
      this.items.addAll(localArrayList1);
    }
    if (localArrayList2.size() != 0)
    {
      this.items.add(new CardEntry(StringValues.otherSectionTitle, null));
      this.items.addAll(localArrayList2);
    }
    localArrayList1.clear();
    localArrayList2.clear();
    notifyDataSetChanged();
  }
  
  public int getCount()
  {
    return this.items == null ? 0 : this.items.size();
  }
  
  public Object getItem(int paramInt)
  {
    return getItemAt(paramInt);
  }
  
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  /**
   * Type 1 is a card row and type 0 is a header, matching getViewTypeCount of 2.
   */
  public int getItemViewType(int paramInt)
  {
    return TextUtils.isEmpty(getItemAt(paramInt).title) ? 1 : 0;
  }
  
  /**
   * A recycled view is reused only when its tag is the matching holder type; otherwise a new view
   * and holder are created and attached.
   */
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    CardEntry itemAt = getItemAt(paramInt);
    if (TextUtils.isEmpty(itemAt.title))
    {
      CardViewHolder cardViewHolder;
      if ((paramView != null) && (paramView.getTag() != null) && (paramView.getTag() instanceof CardViewHolder))
        cardViewHolder = (CardViewHolder)paramView.getTag();
      else
      {
        paramView = new CardItemView(this.context);
        cardViewHolder = new CardViewHolder(this, paramView);
        paramView.setTag(cardViewHolder);
      }
      bindCardView(cardViewHolder, itemAt);
    }
    else
    {
    	SectionViewHolder sectionViewHolder;
      
      if ((paramView != null) && (paramView.getTag() != null) && (paramView.getTag() instanceof SectionViewHolder))
        sectionViewHolder = (SectionViewHolder)paramView.getTag();
      else
      {
        paramView = new CardHeaderView(this.context);
        sectionViewHolder = new SectionViewHolder(this, paramView);
        paramView.setTag(sectionViewHolder);
      }
      bindHeaderView(sectionViewHolder, itemAt);
    }
    return paramView;
  }
  
  public int getViewTypeCount()
  {
    return 2;
  }
  
  /**
   * Header rows have no card, so they cannot be clicked.
   */
  public boolean isEnabled(int paramInt)
  {
    return getItemAt(paramInt).card != null;
  }
}
