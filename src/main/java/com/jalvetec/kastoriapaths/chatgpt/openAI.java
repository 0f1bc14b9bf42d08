/*
 * Each message is a two-item array of a role ("user" or "bot") and its text, kept in mMessages;
 * the inner adapter reads that list to pick a row layout and fill it. Pressing send passes the
 * trimmed input to ask, which adds the question row at once and fetches the answer on a new
 * background thread. The answer or error comes back through runOnUiThread, so the list and adapter
 * are only touched on the main thread.
 */
package com.jalvetec.kastoriapaths.chatgpt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.intellijava.core.controller.RemoteLanguageModel;
import com.intellijava.core.model.input.LanguageModelInput;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.databinding.ItemMessageBotBinding;
import com.jalvetec.kastoriapaths.databinding.ItemMessageUserBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat with the OpenAI language model: the user's questions and the model's answers as rows.
 * The access token is the one kept in Settings.
 */
public class openAI extends AppCompatActivity {
	private final List<String[]> mMessages = new ArrayList<>();
	private final MessageAdapter mAdapter = new MessageAdapter();
	private RecyclerView mRecyclerView;
	private TextView mInput;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_openai);
		setSupportActionBar(findViewById(R.id.toolbar));
		mRecyclerView = findViewById(R.id.recyclerView);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(mAdapter);
		mInput = findViewById(R.id.message_input);
		findViewById(R.id.message_send).setOnClickListener(v -> ask(mInput.getText().toString().trim()));
	}

	private void ask(String question){
		String token = PreferenceManager.getDefaultSharedPreferences(this).getString("chatgpt_accesstoken", "");
		// An empty question is dropped without a message; an empty token leaves the input as typed
		// and shows a toast.
		if(question.isEmpty()){
			return;
		}
		if(token.isEmpty()){
			Toast.makeText(this, R.string.gpt_access_token_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// Clearing the input and adding the row happen before the request, so on failure the
		// question row stays with no answer row and only a toast shows the error.
		mInput.setText("");
		add(true, question);
		LanguageModelInput input = new LanguageModelInput.Builder(question)
				.setModel("text-davinci-003")
				.setTemperature(1.0f)
				.setMaxTokens(300)
				.setNumberOfOutputs(1)
				.build();
		new Thread(() -> {
			try{
				String answer = new RemoteLanguageModel(token, "openai").generateText(input);
				runOnUiThread(() -> add(false, answer.trim()));
			}catch(Exception e){
				runOnUiThread(() -> Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show());
			}
		}).start();
	}

	private void add(boolean fromUser, String text){
		// The role string is what getItemViewType compares, so questions must keep the exact value
		// "user".
		mMessages.add(new String[]{fromUser ? "user" : "bot", text});
		mAdapter.notifyItemInserted(mMessages.size() - 1);
		mRecyclerView.scrollToPosition(mMessages.size() - 1);
	}

	private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		@Override
		public int getItemViewType(int position){
			// View type 0 is a user row and 1 a bot row; onCreateViewHolder and onBindViewHolder
			// both rely on these two values.
			return mMessages.get(position)[0].equals("user") ? 0 : 1;
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View row = viewType == 0 ? ItemMessageUserBinding.inflate(inflater, parent, false).getRoot()
					: ItemMessageBotBinding.inflate(inflater, parent, false).getRoot();
			// RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row;
			// the text view is looked up by id on each bind.
			return new RecyclerView.ViewHolder(row){};
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
			int id = getItemViewType(position) == 0 ? R.id.text_message_user : R.id.text_message_bot;
			((TextView) holder.itemView.findViewById(id)).setText(mMessages.get(position)[1]);
		}

		@Override
		public int getItemCount(){
			return mMessages.size();
		}
	}
}
