/*
 * Checks ARCore support first through a headless ARSupportFragment; only when support is confirmed
 * does it set the layout, add the ArFragment and list the gallery models, otherwise it shows a
 * message and finishes. onAttachFragment picks up the ArFragment and registers this activity for
 * plane taps. Tapping a gallery row marks that model as picked; tapping a plane loads the picked
 * model asynchronously, anchors it at the hit point and puts its name in a label above it.
 */
package com.jalvetec.kastoriapaths.polygallery;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.rendering.ViewRenderable;
import com.google.ar.sceneform.ux.ArFragment;
import com.google.ar.sceneform.ux.BaseArFragment;
import com.google.ar.sceneform.ux.TransformableNode;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.arcore.ARSupportFragment;

import java.io.IOException;

/**
 * A playground of the 3D models bundled in assets/gallery: the model picked in the gallery is
 * placed where the user taps a found plane, with its name above it.
 */
public class PolyGalleryActivity extends AppCompatActivity implements FragmentOnAttachListener, BaseArFragment.OnTapArPlaneListener {
	/**
	 * Asset folder listed for the gallery and prefixed to each model's path.
	 */
	private static final String GALLERY = "gallery";

	private ArFragment mArFragment;
	private TextView mPicked;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ARSupportFragment supportFragment = new ARSupportFragment();
		// The support fragment is added by tag without a container, so it shows no view.
		getSupportFragmentManager().beginTransaction().add(supportFragment, "ARSupportFragment").commitAllowingStateLoss();
		// Runs when the support check completes; the support fragment is removed in both outcomes,
		// before anything else happens.
		supportFragment.getArSupported().thenAccept(supported -> {
			getSupportFragmentManager().beginTransaction().remove(supportFragment).commitAllowingStateLoss();
			if(!supported){
				Toast.makeText(this, "Your device DONT support Augmented Reality (ArCore)", Toast.LENGTH_LONG).show();
				finish();
				return;
			}
			setContentView(R.layout.activity_poly_gallery);
			getSupportFragmentManager().addFragmentOnAttachListener(this);
			// On recreation the fragment manager brings back the ArFragment itself, so adding it
			// again would give two.
			if(savedInstanceState == null){
				getSupportFragmentManager().beginTransaction().add(R.id.arFragment, ArFragment.class, null).commit();
			}
			fillGallery();
		});
	}

	@Override
	public void onAttachFragment(FragmentManager fragmentManager, Fragment fragment){
		// The support fragment has no container id, so only the fragment in the arFragment
		// container is kept and gets the tap listener.
		if(fragment.getId() == R.id.arFragment){
			mArFragment = (ArFragment) fragment;
			mArFragment.setOnTapArPlaneListener(this);
		}
	}

	/**
	 * Each file in assets/gallery becomes one row: its text drops ".glb" and its tag holds the
	 * asset path, so "chair.glb" shows "chair" tagged "gallery/chair.glb". If listing throws, the
	 * gallery stays empty.
	 */
	private void fillGallery(){
		LinearLayout gallery = findViewById(R.id.gallery_layout);
		try{
			for(String file : getAssets().list(GALLERY)){
				TextView model = (TextView) getLayoutInflater().inflate(R.layout.model_info, gallery, false);
				model.setText(file.replace(".glb", ""));
				model.setTag(GALLERY + "/" + file);
				model.setOnClickListener(v -> pick((TextView) v));
				gallery.addView(model);
			}
		}catch(IOException e){
			e.printStackTrace();
		}
	}

	/**
	 * Only one row is marked at a time: the previous pick goes back to dark gray and the new one
	 * takes the accent color.
	 */
	private void pick(TextView model){
		if(mPicked != null){
			mPicked.setBackgroundColor(Color.DKGRAY);
		}
		mPicked = model;
		mPicked.setBackgroundColor(getResources().getColor(R.color.colorAccent, getTheme()));
	}

	@Override
	public void onTapPlane(HitResult hitResult, Plane plane, MotionEvent motionEvent){
		if(mPicked == null){
			Toast.makeText(this, R.string.pick_a_model, Toast.LENGTH_SHORT).show();
			return;
		}
		// Name and path are read at tap time, so the placed model keeps the pick made when tapping
		// even if another row is picked while it loads.
		String name = mPicked.getText().toString();
		// Loading runs asynchronously; on failure a toast names the model and place is never
		// called.
		ModelRenderable.builder()
				.setSource(this, Uri.parse((String) mPicked.getTag()))
				.setIsFilamentGltf(true)
				.build()
				.thenAccept(model -> place(hitResult, model, name))
				.exceptionally(throwable -> {
					Toast.makeText(this, "Unable to load model: " + name, Toast.LENGTH_LONG).show();
					return null;
				});
	}

	/**
	 * The anchor fixes the model at the tapped point in the scene; the TransformableNode lets the
	 * user move, rotate and scale it through the fragment's transformation system, and select
	 * makes it the current one.
	 */
	private void place(HitResult hitResult, ModelRenderable model, String name){
		AnchorNode anchorNode = new AnchorNode(hitResult.createAnchor());
		anchorNode.setParent(mArFragment.getArSceneView().getScene());
		TransformableNode modelNode = new TransformableNode(mArFragment.getTransformationSystem());
		modelNode.setName(name);
		modelNode.setRenderable(model);
		modelNode.setParent(anchorNode);
		modelNode.select();
		ViewRenderable.builder().setView(this, R.layout.model_info).build().thenAccept(info -> {
			((TextView) info.getView()).setText(name);
			Node infoNode = new Node();
			// 0.5 along the node's local y axis puts the label above the model's origin; being a
			// child of modelNode, it follows the model when moved.
			infoNode.setLocalPosition(new Vector3(0f, 0.5f, 0f));
			infoNode.setRenderable(info);
			infoNode.setParent(modelNode);
		});
	}
}
