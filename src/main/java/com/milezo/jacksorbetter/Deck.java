package com.milezo.jacksorbetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class Deck {


	private Queue<Card> deckCards = new LinkedList<Card>();

	/**
	 *  Build the deck and shuffle it
	 */
	public void shuffle() {

		Card[] tempDeck = new Card[52];
		
		for (int suitCount=0; suitCount<=3; suitCount++ ) {
			for (int value = 1;value<=13; value++) {
				// Each suit fills 13 consecutive slots. For example, spades (suitCount 2) value 1
				// lands at 26 and clubs value 13 at 51, filling indexes 0 to 51.
				int index = (suitCount*13+value-1);
				Card tempCard;
				switch (suitCount) {
					case 0:
						tempCard = new Card(value,Suit.HEARTS);
						break;
					case 1:
						tempCard = new Card(value,Suit.DIAMONDS);
						break;
					case 2:
						tempCard = new Card(value,Suit.SPADES);
						break;
					case 3:
						tempCard = new Card(value,Suit.CLUBS);
						break;
					default:
						tempCard = null;
						break;
				}
				tempDeck[index] = tempCard;
			}
		}

		int x = 0;
		// Shuffle the array in place through its list view
		Collections.shuffle(Arrays.asList(tempDeck));
		
		if ( !deckCards.isEmpty() ) deckCards.removeAll(deckCards);
		
		// Keep the first ten shuffled cards.
		for (x=0;x<10;x++) {
			deckCards.add(tempDeck[x]);
		}
		
	}

	/**
	 * Replaces the queue in array order, so draw returns the first entry first. "NOCARD" entries
	 * are skipped, leaving fewer cards than the array length.
	 */
	public void setDeck(String[] tempDeck) {
		if ( !deckCards.isEmpty() ) deckCards.removeAll(deckCards);
		for (int x=0; x<tempDeck.length; x++) {
			if ( tempDeck[x].compareTo("NOCARD") != 0 ) {
			    deckCards.add(new Card(tempDeck[x]));
			}
		}
	}
	

	/**
	 * Copies the remaining cards in draw order without removing them from the deck.
	 */
	public Card[] getDeckArray() {
		List<Card> tempDeck = new ArrayList<Card>(deckCards);
		Card[] tempCardArray = new Card[tempDeck.size()];
		for (int x=0; x< tempDeck.size(); x++) {
			tempCardArray[x] = tempDeck.get(x);
		}
		return tempCardArray;
	}
	
	
	/**
	 *  Return the top card from the deck
	 * @return the top card, or null if the deck is empty
	 */
	public Card draw() {
		if ( !deckCards.isEmpty() ) {
			return deckCards.remove();
		} else {
			return null;
		}
	}
	
}
